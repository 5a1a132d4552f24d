package unnamed;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;

/**
 * The oscillator page's types (OscillatorFragment): of the synth module paramIndex (-1 for none),
 * the first and the second oscillator's type (parameters 24 and 25) as their selectors show them,
 * read from the engine; an arrow steps a type and writes it to the engine.
 */
public final class OscillatorViewModel extends BaseViewModel {
    public int paramIndex = -1;
    public final EventChannel firstState = new EventChannel();
    public final EventChannel secondState = new EventChannel();

    public void refresh() {
        if (paramIndex < 0) {
            return;
        }
        ApiParams params = new ApiParams();
        NativeApi.GetParams(paramIndex, params);
        String first = PitchFormats.format(typeValue(params, 24)).text;
        String second = PitchFormats.format(typeValue(params, 25)).text;
        if (!first.equals(firstState.getValue())) {
            firstState.post(first);
        }
        if (!second.equals(secondState.getValue())) {
            secondState.post(second);
        }
    }

    /** The first oscillator's arrows: true the previous type, false the next. */
    public void setRecording(boolean previous) {
        step(24, previous ? -1 : 1);
    }

    /** The second oscillator's arrows: -1 the previous type, 1 the next. */
    public void stepSecond(int direction) {
        step(25, direction);
    }

    private void step(int param, int direction) {
        if (paramIndex < 0) {
            return;
        }
        ApiParams params = new ApiParams();
        NativeApi.GetParams(paramIndex, params);
        int type = Math.max(0, Math.min(PitchFormats.format(typeValue(params, param)).index + direction, PitchFormats.TYPE_COUNT - 1));
        EventModify event = new EventModify();
        event.type = 1;
        event.address = paramIndex;
        event.paramId = param;
        event.value = PitchFormats.valueOf(type);
        event.setFlag(true);
        GrooveboxController.get().soundGenerator.writeEventModify(event);
        refresh();
    }

    private static float typeValue(ApiParams params, int param) {
        return param < params.values.size() ? params.values.get(param) : 0.0f;
    }
}
