package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 11: the piano roll (PianoRollEditor) handed on to its tool band (DragSession).
 * Kind 13: the recorder's callbacks handed on to its screen (ImageTintHolder kind 9's listener).
 * Kind 12: the sample recorder's callbacks of a sampler slot (ApiSamplerController's
 * inputChannel calls them as the engine's recorder state moves). Before a recording starts the
 * slot's state is kept for undo; while it records the button shows STOP and the waveform its
 * overlay; when it stops, the recorded file goes into the slot's first region.
 * Built on the project's track list (config), it is the automation lanes of a track (its
 * PatternNote entries) as a mixer strip or an fx chain reads and edits them.
 */
public final class DelegatingWrapper4 implements LifecycleCallbacks {
    public final Object delegate;
    public final byte kind;
    public final Object config;
    /** The slot's sampler state before the last recording (kind 12), for undo. */
    public ApiSamplerState2 undoState;

    public DelegatingWrapper4(Object delegate, byte kind) {
        this.delegate = delegate;
        this.kind = kind;
        this.config = null;
    }

    public DelegatingWrapper4(TrackManager config) {
        this.delegate = config;
        this.kind = -1;
        this.config = config;
    }

    /** The parameter ids of the address that have a lane on the track at trackIndex. */
    public final List getItemIds(int trackIndex, int address) {
        ArrayList ids = new ArrayList();
        CombTrack track = ((TrackManager) config).getTrackAt(trackIndex);
        if (track != null) {
            for (Object item : track.notes) {
                if (item instanceof PatternNote && ((PatternNote) item).destId == address) {
                    ids.add(((PatternNote) item).channel);
                }
            }
        }
        return ids;
    }

    public final AutomationResult createAutomation(int trackIndex, int address, int param, String destName, String title, String subtitle) {
        CombTrack track = ((TrackManager) config).getTrackAt(trackIndex);
        if (track == null || getItemIds(trackIndex, address).contains(param)) {
            return new FailureResult();
        }
        SequencerUtils.addAutomation(track, address, param, destName, title, subtitle);
        return SuccessResult.INSTANCE;
    }

    public final RemoveResult removeAutomation(int trackIndex, int address, int param) {
        CombTrack track = ((TrackManager) config).getTrackAt(trackIndex);
        if (track == null || !track.notes.removeIf(item -> item instanceof PatternNote
                && ((PatternNote) item).destId == address && ((PatternNote) item).channel == param)) {
            return RemoveNothing.INSTANCE;
        }
        // The patterns' lanes go too, with their automation buffers.
        for (Object item : track.patterns) {
            CombPattern pattern = (CombPattern) item;
            GrooveboxController.get().sequencerState.clips.remove(pattern.indexOfParamSeq(address, param));
            pattern.removeMapping(address, param);
            pattern.refresh();
        }
        return new RemoveSuccess();
    }

    @Override
    public void onResume() {
        if (kind == 13) {
            RecorderListener listener = ((ImageTintHolder) delegate).listener;
            if (listener != null) {
                listener.onBeforeRecording();
            }
            return;
        }
        ApiSamplerController controller = (ApiSamplerController) delegate;
        undoState = new ApiSamplerState2();
        NativeApi.GetSamplerState(controller.sampleId, undoState);
    }

    @Override
    public void onStart() {
        if (kind == 13) {
            RecorderListener listener = ((ImageTintHolder) delegate).listener;
            if (listener != null) {
                listener.onRecordingStarted();
            }
            return;
        }
        ApiSamplerController controller = (ApiSamplerController) delegate;
        controller.loopEnabled.set(Boolean.TRUE);
        controller.oneShot.set(Boolean.TRUE);
    }

    @Override
    public void onPause() {
        if (kind == 13) {
            RecorderListener listener = ((ImageTintHolder) delegate).listener;
            if (listener != null) {
                listener.onRecorderPrepared();
            }
            return;
        }
        ApiSamplerController controller = (ApiSamplerController) delegate;
        controller.loopEnabled.set(Boolean.FALSE);
    }

    @Override
    public void onStop() {
        if (kind == 13) {
            RecorderListener listener = ((ImageTintHolder) delegate).listener;
            if (listener != null) {
                listener.onRecordingStopped();
            }
            return;
        }
        ApiSamplerController controller = (ApiSamplerController) delegate;
        controller.loopEnabled.set(Boolean.FALSE);
        controller.oneShot.set(Boolean.FALSE);
        String path = (String) controller.inputChannel.primary;
        ApiSamplerState2 state = new ApiSamplerState2();
        NativeApi.GetSamplerState(controller.sampleId, state);
        if (path == null || state.regions.isEmpty()) {
            return;
        }
        state.regions.get(0).sfzParams.sample = path;
        controller.soundControl.setModuleState(controller.sampleId, state);
        controller.reverseEnabled.set(undoState != null);
        controller.refreshSampleInfo();
    }

    /** Puts back the slot's state from before the last recording (kind 12's undo). */
    public void undo() {
        ApiSamplerController controller = (ApiSamplerController) delegate;
        if (undoState != null) {
            controller.soundControl.setModuleState(controller.sampleId, undoState);
            undoState = null;
            controller.reverseEnabled.set(Boolean.FALSE);
            controller.refreshSampleInfo();
        }
    }
}
