/*
 * Applies a finished recording to the active pad. It takes the recorder's file path and points the
 * first region of the pad's group at it, with both trims reset. It then pushes the change into
 * SampleEditViewModel and marks the fragment as changed. The undo button is enabled only when a
 * sampler state snapshot exists.
 */
package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSamplerGroup;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.UndoRecordButton;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 0: a recording of the drum pad's sample panel has stopped: the recorded file becomes the
 * active pad's sample, untrimmed, in the engine; undo (the state from before the recording) is on.
 */
public final class StopRecordingRoutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SampleRecorderFragment fragment;
    public final byte kind;

    public StopRecordingRoutine(SampleRecorderFragment fragment, Continuation<?> completion, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        SampleEditViewModel model = fragment.getEditViewModel();
        String path = (String) fragment.recorder.primary;
        model.tick();
        ApiSamplerState2 state = model.state;
        // Returns without changes when there is no recorded path, no sampler state, or a pad index
        // past the end of the state's groups.
        if (path == null || state == null || model.padIndex >= state.groups.size()) {
            return Unit.INSTANCE;
        }
        ApiSamplerGroup group = state.groups.get(model.padIndex);
        if (group.regions.isEmpty()) {
            return Unit.INSTANCE;
        }
        // Only the group's first region gets the new sample; group.regions holds indices into
        // state.regions, not the regions themselves.
        ApiSamplerRegion region = state.regions.get(group.regions.get(0));
        region.sfzParams.sample = path;
        region.sfzParams.trim_start = 0;
        region.sfzParams.trim_end = 0;
        model.setParameter(24, 0.0F);
        model.setParameter(25, 0.0F);
        model.applyChanges();
        model.tick();
        fragment.hasChanges = true;
        if (fragment.binding != null) {
            ((UndoRecordButton) fragment.binding.undoButton).setEnabled(fragment.samplerStateSnapshot != null);
        }
        return Unit.INSTANCE;
    }
}
