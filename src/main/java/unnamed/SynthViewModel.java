package unnamed;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.Address;

/**
 * The synth's knob pages and their container share it (the activity owns it): the synth module
 * they edit (trackIndex, the address its parameters are written to; slotIndex, the address of its
 * automation lanes and CC mappings), its track (automationTrack, -1 for none), the parameters that
 * have a lane (activeParams), the engine's values as the poll reads them (paramChanges), and MIDI
 * learn as the mixer strip's: the parameter waiting for a CC (learnParamIndex, -1 for none), and
 * the learnt mapping (learnEvents for the pages, events for the container).
 */
public final class SynthViewModel extends BaseViewModel implements ChangeObserver {
    public final TrackParamValues synthStore = GrooveboxController.get().sceneStateHolder;
    public final DelegatingWrapper4 automationStore = new DelegatingWrapper4(GrooveboxController.get().sequencerState.trackManager);
    public final CommandBus history = GrooveboxController.get().commandBus;
    public final FrameEventDispatcher midiInput = GrooveboxController.get().playbackClock;
    public int trackIndex = -1;
    public int slotIndex = -1;
    public int automationTrack = -1;
    public int learnParamIndex = -1;
    public String learnParamName;
    public final EventChannel activeParams = new EventChannel();
    public final EventChannel paramChanges = new EventChannel();
    public final EventChannel learnEvents = new EventChannel();
    public final EventChannel events = new EventChannel();

    public SynthViewModel() {
        midiInput.registerObserver(this);
    }

    /** The pages edit the synth module moduleId. */
    public void setModule(int moduleId) {
        trackIndex = Address.make(moduleId, 0, 0, 0);
        slotIndex = trackIndex;
        automationTrack = ((TrackManager) automationStore.config).indexOfTrackId(moduleId);
        refresh();
    }

    /** Reads the module's values from the engine, and which of its parameters have a lane. */
    public void refresh() {
        if (trackIndex < 0) {
            return;
        }
        ApiParams params = new ApiParams();
        NativeApi.GetParams(trackIndex, params);
        paramChanges.post(params);
        Object lanes = automationStore.getItemIds(automationTrack, slotIndex);
        if (!lanes.equals(activeParams.getValue())) {
            activeParams.post(lanes);
        }
    }

    /** A CC that the MIDI input hears (the clock's event 4) is mapped to the parameter waiting for one. */
    @Override
    public void onModelChanged(Observable observable, int changeType, Object arg) {
        if (changeType != 4 || learnParamIndex < 0 || !(arg instanceof Integer)) {
            return;
        }
        synthStore.putParamValue(slotIndex, learnParamIndex, (Integer) arg, learnParamName);
        String message = "Mapped CC " + arg + " to " + learnParamName;
        learnParamIndex = -1;
        learnEvents.post(new Event(message));
        events.post(new Event(message));
    }

    @Override
    public void detach() {
        midiInput.unregisterObserver(this);
    }
}
