/*
 * A single Observer class serves several observed values, picked by the kind fixed at
 * construction. Each change is written straight into the editor's view binding.
 */
package unnamed;

import androidx.lifecycle.Observer;
import android.view.View;

import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.FragmentTransportEditor;

/**
 * The pattern editor's transport bar (FragmentTransportEditor) observing its TransportViewModel,
 * by kind: 0 the position, 1 the start button's play or stop icon, 2 the record button, shown and
 * checked in record mode only, 3 song mode, 4 the tempo.
 */
public final class TransportViewBinder implements Observer<Object> {
    public final byte kind;
    public final FragmentTransportEditor editor;

    public TransportViewBinder(final FragmentTransportEditor editor, final byte kind) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public final void onChanged(final Object o) {
        final byte kind = this.kind;
        final FragmentTransportEditor editor = this.editor;
        // The value's type depends on kind: String for 0 and the default branch, Boolean for 1 to
        // 3. A value of the wrong type throws ClassCastException.
        switch (kind) {
            case 0: {
                final String value = (String) o;
                // editor.binding is read at each change and must be set by then.
                final TransportBinding binding = editor.binding;
                binding.tickText.setText((CharSequence) value);
                return;
            }
            case 1: {
                final Boolean playing = (Boolean) o;
                // The playing state chooses between two drawable resource ids; true takes the
                // first.
                final int imageRes = playing.booleanValue() ? 2131231019 : 2131230996;
                final TransportBinding binding2 = editor.binding;
                binding2.startButton.setImageResource(imageRes);
                return;
            }
            case 2: {
                // Unboxing makes a null value throw NullPointerException here, as it also does in
                // cases 1 and 3.
                final boolean booleanValue = (Boolean) o;
                final TransportBinding binding3 = editor.binding;
                if (booleanValue) {
                    binding3.recordButton.setVisibility(View.VISIBLE);
                    editor.binding.recordButton.setChecked(true);
                }
                else {
                    // INVISIBLE hides the button but keeps its layout space, so the bar's layout
                    // does not shift.
                    binding3.recordButton.setVisibility(View.INVISIBLE);
                    editor.binding.recordButton.setChecked(false);
                }
                return;
            }
            case 3: {
                final Boolean value2 = (Boolean) o;
                final TransportBinding binding4 = editor.binding;
                binding4.modeButton.setChecked(value2);
                return;
            }
            // Any kind other than 0 to 3 lands here.
            default: {
                final String value3 = (String) o;
                final TransportBinding binding5 = editor.binding;
                binding5.tempoText.setText((CharSequence) value3);
                return;
            }
        }
    }
}
