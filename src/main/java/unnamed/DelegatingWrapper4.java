package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;

/**
 * Kind 11: the piano roll (PianoRollEditor) handed on to its tool band (DragSession).
 * Kind 13: the recorder's callbacks handed on to its screen (ImageTintHolder kind 9's listener).
 * Kind 12: the sample recorder's callbacks of a sampler slot (ApiSamplerController's
 * inputChannel calls them as the engine's recorder state moves). Before a recording starts the
 * slot's state is kept for undo; while it records the button shows STOP and the waveform its
 * overlay; when it stops, the recorded file goes into the slot's first region.
 */
public final class DelegatingWrapper4 implements LifecycleCallbacks {
    public final Object delegate;
    public final byte kind;
    /** The slot's sampler state before the last recording (kind 12), for undo. */
    public ApiSamplerState2 undoState;

    public DelegatingWrapper4(Object delegate, byte kind) {
        this.delegate = delegate;
        this.kind = kind;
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
