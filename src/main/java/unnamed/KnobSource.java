package unnamed;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewTextChevronButton;
import com.sellavo.seqvence.editors.feature_super_editors.drums.ViewSelectedPadButton;
import com.sellavo.seqvence.editors.feature_super_editors.fx_panels.ViewFxChainControl2;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

/**
 * The views of a mixer strip panel. Its five knobs in layout order; the strip's parameters sit on
 * them as the panels map them: the fifth is the volume, the first to fourth pan and sends 1 to 3.
 */
public interface KnobSource {
    ViewKnobClean getFirstKnob();

    ViewKnobClean getSecondKnob();

    ViewKnobClean getThirdKnob();

    ViewKnobClean getFourthKnob();

    ViewKnobClean getFifthKnob();

    ViewTextChevronButton getChevronButton();

    ViewFxChainControl2 getFxChainControl();

    default ViewSelectedPadButton getPadButton() {
        return null;
    }

    default AbstractKnobView getVolumeKnob() {
        return getFifthKnob();
    }

    default AbstractKnobView getPanKnob() {
        return getFirstKnob();
    }

    default AbstractKnobView getSend1Knob() {
        return getSecondKnob();
    }

    default AbstractKnobView getSend2Knob() {
        return getThirdKnob();
    }

    default AbstractKnobView getSend3Knob() {
        return getFourthKnob();
    }
}
