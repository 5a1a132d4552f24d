package unnamed;

import com.sellavo.seqvence.editors.view.ViewVuMeterSlider;

/** Told when the user drags a ViewVuMeterSlider to a new value (0..1). */
public interface VuMeterSliderListener {
    void onSliderValueChanged(ViewVuMeterSlider slider, float value);
}
