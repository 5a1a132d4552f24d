package unnamed;

import com.sellavo.seqvence.editors.view.SingleMixerSliderView;

/** Told when the user drags a SingleMixerSliderView to a new value (0..1). */
public interface SliderListener {
    void onSliderChanged(SingleMixerSliderView control, float value);
}
