package unnamed;

import android.view.View;

/**
 * Kind 3: the sample settings dialog's views (SampleSettingsDialog, which names it LayoutBinding):
 * first the detune picker, second the note picker, third the octave picker. Kind 7: the sample
 * picker's views (SamplePickerFragment): first the My Samples toggle, second the breadcrumbs list,
 * third the browser list. Kind 10: the synth's oscillator page's type
 * selectors (OscillatorFragment), first the first oscillator's, second the second's.
 */
public final class ExecutorService2 {
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ExecutorService2(View root, Object first, Object second, Object third, byte kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public ExecutorService2(View root, Object first, Object second, byte kind) {
        this(root, first, second, null, kind);
    }
}
