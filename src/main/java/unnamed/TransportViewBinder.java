package unnamed;

import androidx.lifecycle.ViewModelLazy;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransportEditor;
import com.sellavo.seqvence.editors.view.ImageButtonChecked;

public final class TransportViewBinder implements Callback {
    public final byte kind;
    public final FragmentTransportEditor editor;

    public TransportViewBinder(final FragmentTransportEditor editor, final byte kind) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public final Object invoke(final Object o) {
        final byte kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final FragmentTransportEditor editor = this.editor;
        switch (kind) {
            case 0: {
                final String value = (String) o;
                final ViewModelLazy binding = editor.binding;
                ((TextView) binding.primaryText).setText((CharSequence) value);
                return unit;
            }
            case 1: {
                final Boolean enabled = (Boolean) o;
                final int imageRes = enabled.booleanValue() ? 2131231019 : 2131230996;
                final ViewModelLazy binding2 = editor.binding;
                ((ImageButton) binding2.imageButton).setImageResource(imageRes);
                return unit;
            }
            case 2: {
                final boolean booleanValue = (Boolean) o;
                final ViewModelLazy binding3 = editor.binding;
                if (booleanValue) {
                    ((ImageButtonChecked) binding3.conditionalButton).setVisibility(0);
                    ((ImageButtonChecked) editor.binding.conditionalButton).setChecked(true);
                }
                else {
                    ((ImageButtonChecked) binding3.conditionalButton).setVisibility(4);
                    ((ImageButtonChecked) editor.binding.conditionalButton).setChecked(false);
                }
                return unit;
            }
            case 3: {
                final Boolean value2 = (Boolean) o;
                final ViewModelLazy binding4 = editor.binding;
                ((ImageButtonChecked) binding4.checkedButton).setChecked(value2);
                return unit;
            }
            default: {
                final String value3 = (String) o;
                final ViewModelLazy binding5 = editor.binding;
                ((TextView) binding5.secondaryText).setText((CharSequence) value3);
                return unit;
            }
        }
    }
}
