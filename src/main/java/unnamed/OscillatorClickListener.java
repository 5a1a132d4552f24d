/*
 * Forwards a click on a type selector's arrow to the selector's current OscillatorTypeListener:
 * startRecording for kind 0, stopRecording for any other kind.
 */
package unnamed;

import android.view.View;

import com.sellavo.seqvence.editors.view.ViewOscillatorTypeSelector;

/** An oscillator type selector's arrow: kind 0 the previous type, 1 the next, told to its listener. */
public final class OscillatorClickListener implements View.OnClickListener {
    public final ViewOscillatorTypeSelector selector;
    public final byte kind;

    public OscillatorClickListener(ViewOscillatorTypeSelector selector, byte kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        OscillatorTypeListener listener = selector.getListener();
        // If the selector has no listener set, the click is ignored.
        if (listener == null) {
            return;
        }
        if (kind == 0) {
            listener.startRecording();
        } else {
            listener.stopRecording();
        }
    }
}
