package unnamed;

import com.sellavo.seqvence.editors.view.ViewKnobClean;

/**
 * Listener of an {@link AbstractKnobView}: finger down, tap on a knob that shows a badge (MIDI
 * learn / automation modes), long press on such a knob, and each value change while dragging
 * (and once more on release, for the knob's "up" listener).
 */
public interface KnobListener {

    void onKnobPressed(AbstractKnobView knob);

    default void onKnobTapped(AbstractKnobView knob) {
    }

    void onKnobLongPressed(ViewKnobClean knob);

    boolean onKnobValueChanged(AbstractKnobView knob, double value);
}
