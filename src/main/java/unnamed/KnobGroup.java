/*
 * Holds the five knob views of one knob row and hands them out through the KnobSource getters. It
 * has no chevron button or fx chain control, so those two getters return null. One constructor
 * copies the knobs from a fragment's binding and fixes variant at 2; the other takes the views
 * directly along with a caller-chosen variant.
 */
package unnamed;

import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewTextChevronButton;
import com.sellavo.seqvence.editors.feature_super_editors.fx_panels.ViewFxChainControl2;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

/**
 * Exposes the five knobs of a knob row.
 */
public final class KnobGroup implements KnobSource {

    public final byte variant;

    public final ViewKnobClean firstKnob;
    public final ViewKnobClean secondKnob;
    public final ViewKnobClean thirdKnob;
    public final ViewKnobClean fourthKnob;
    public final ViewKnobClean fifthKnob;

    public KnobGroup(MixerKnobsFragment fx) {
        this.variant = 2;

        KnobGroup b = fx.binding;
        // Each getClass call throws NullPointerException when binding is null, so a missing
        // binding fails inside the constructor instead of at a later knob access.
        b.getClass();
        firstKnob = b.firstKnob;
        KnobGroup b2 = fx.binding;
        b2.getClass();
        secondKnob = b2.secondKnob;
        KnobGroup b3 = fx.binding;
        b3.getClass();
        thirdKnob = b3.thirdKnob;
        KnobGroup b4 = fx.binding;
        b4.getClass();
        fourthKnob = b4.fourthKnob;
        KnobGroup b5 = fx.binding;
        b5.getClass();
        fifthKnob = b5.fifthKnob;
    }

    public KnobGroup(LinearLayout knobRow, ViewKnobClean first, ViewKnobClean second, ViewKnobClean third,
            ViewKnobClean fourth, ViewKnobClean fifth, byte variant) {

        this.variant = variant;

        firstKnob = first; secondKnob = second; thirdKnob = third;
        fourthKnob = fourth; fifthKnob = fifth;
    }

    @Override public final ViewKnobClean getFirstKnob() {
        byte v = variant;
        return firstKnob;
    }
    @Override public final ViewKnobClean getSecondKnob() {
        byte v = variant;
        return secondKnob;
    }
    @Override public final ViewKnobClean getThirdKnob() {
        byte v = variant;
        return thirdKnob;
    }
    @Override public final ViewKnobClean getFourthKnob() {
        byte v = variant;
        return fourthKnob;
    }
    @Override public final ViewKnobClean getFifthKnob() {
        byte v = variant;
        return fifthKnob;
    }
    @Override public final ViewTextChevronButton getChevronButton() {
        byte v = variant;
        return null;
    }
    @Override public final ViewFxChainControl2 getFxChainControl() {
        byte v = variant;
        return null;
    }
}
