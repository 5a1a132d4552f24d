/*
 * Routes one observed value into the drum pad sample panel according to kind. Colour, knob and
 * label values go to the fragment's views, and waveform data goes to the ViewGroupWaveform. Kinds
 * 13 and 14 store a channel or pad index in SampleEditViewModel and then call its tick. Nothing
 * happens while the fragment has no binding.
 */
package unnamed;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewSampleSelectorButton;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewGroupWaveform;
import com.sellavo.seqvence.editors.feature_super_editors.drums.ViewSelectedPadButton;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The drum pad sample panel's observers (SampleRecorderFragment): kinds 1 to 12 show the pad's
 * values that SampleEditViewModel publishes, 13 takes the track's drum kit module, 14 the active
 * pad, 0 the track's colour. A knob the user turned in the last 300 ms keeps its own value.
 */
public final class StateHandler implements Function1<Object, Unit> {
    public final SampleRecorderFragment fragment;
    public final byte kind;

    public StateHandler(SampleRecorderFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Null values are skipped, and so is any value arriving within 300 ms of
     * fragment.lastKnobChangeTime, so a value published back while the user turns the knob does
     * not make it jump; a turn at 1000 ms blocks updates until after 1300 ms.
     */
    private void knob(Object view, Object value) {
        if (value != null && System.currentTimeMillis() > fragment.lastKnobChangeTime + 300) {
            ((ViewKnobClean) view).setValue((Float) value);
        }
    }

    @Override
    public Unit invoke(Object value) {
        RecordingViews views = fragment.binding;
        // With no binding the handler returns at once, so values that arrive while the fragment
        // has no views are dropped rather than queued.
        if (views == null) {
            return Unit.INSTANCE;
        }
        SampleEditViewModel model = fragment.getEditViewModel();
        ViewGroupWaveform waveform = (ViewGroupWaveform) views.waveform;
        switch (kind) {
            case 0: {
                // A non-Integer value uses palette index 0; the resolved colour goes to all five
                // knobs, the waveform and the selected pad button.
                int color = GrooveboxController.get().trackPalette.getAttrAt(value instanceof Integer ? (Integer) value : 0);
                for (Object knob : new Object[]{views.toneKnob, views.pitchKnob, views.panKnob, views.startKnob, views.endKnob}) {
                    ((ViewKnobClean) knob).setPrimaryColor(color);
                }
                waveform.setMainColor(color);
                ((ViewSelectedPadButton) views.selectedPadButton).setPrimaryColor(color);
                break;
            }
            case 1: knob(views.toneKnob, value); break;
            case 2: knob(views.pitchKnob, value); break;
            case 3: knob(views.panKnob, value); break;
            case 4: ((ViewSampleSelectorButton) views.sampleButton).setText((String) value); break;
            case 5: knob(views.startKnob, value); break;
            case 6: knob(views.endKnob, value); break;
            case 7: waveform.setEnvelopeData((EnvelopeData) value); break;
            case 8: waveform.setWaveform((short[]) value); break;
            case 9: waveform.setNumFrames((Integer) value); break;
            case 10: waveform.setWaveformValid((Boolean) value); break;
            case 11: ((ViewSelectedPadButton) views.selectedPadButton).setPadNumber((String) value); break;
            case 12: ((ViewSelectedPadButton) views.selectedPadButton).setPadLabel((String) value); break;
            case 13:
                // A non-Integer value stores -1 as the channel index, unlike the pad index below,
                // which falls back to 0.
                model.channelIndex = value instanceof Integer ? (Integer) value : -1;
                model.tick();
                break;
            default:
                model.padIndex = value instanceof Integer ? (Integer) value : 0;
                model.tick();
                break;
        }
        return Unit.INSTANCE;
    }
}
