package unnamed;

import android.view.View;

/** SampleSettingsDialog's views (layout dialog_picker): first the detune picker, second the note picker, third the octave picker. */
public final class DialogPickerBinding {
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public DialogPickerBinding(View root, Object first, Object second, Object third, byte kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
