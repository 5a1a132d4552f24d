// Lines of DelegatingCallbacks from the first commit whose targets are not in the build, kept
// verbatim: the sample editor's record buttons (the class then implements WaveformListener for
// SampleEditorFragment's waveform; SampleEditorFragment waits with KnobMappingFragment, and its view
// model SampleInfoController is in no file; the drum pad's Sample page, SampleRecorderFragment, is
// its own WaveformListener), and sendMidiNote, a step's MIDI note from the pattern editor's
// DetailFragment (StepCallback and StepCommand are in no file, and nothing builds a
// DelegatingCallbacks on DetailFragment). They go back into DelegatingCallbacks.java as their
// targets come in.

// Their imports:
import com.sellavo.seqvence.audioprocess.ApiSampleInfo;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewGroupWaveform;

    @Override
    public final void onRecordStop(ViewGroupWaveform p0) {
        ((SampleEditorFragment) wrapped)
            .getViewModel()
            .stopRecording();
    }

    /**
     * The native recorder state picks the action. On 0 a note-on goes out, on 1 recording starts,
     * and any other state does nothing.
     */
    @Override
    public final void onRecordToggle(ViewGroupWaveform p0) {
        SampleInfoController viewModel =
            ((SampleEditorFragment) wrapped)
                .getViewModel();
        ImageTintHolder recorder = viewModel.inputChannel;
        // Throws on a missing input channel before any state is read, even when no recording
        // starts.
        recorder.getClass();
        if (NativeApi.GetRecorderState() == 0) {
            ApiSamplerRegion region =
                viewModel.findCurrentRegion();
            // With no current region the note-on is sent for pitch -1.
            int pitch = -1;
            if (region != null) {
                pitch = region.sfzParams.pitch_keycenter;
            }
            byte[] bytes = viewModel.pitchBuffer;
            // Status 144 is MIDI note-on, sent at velocity 127.
            UiUtils.sendMidiMessage(
                viewModel.sampleId, pitch, 144, bytes, 127);
            ApiSamplerRegion region2 = viewModel.findCurrentRegion();
            if (region2 != null) {
                ApiSampleInfo sampleInfo = viewModel.sampleInfo;
                if (sampleInfo != null) {
                    int numFrames = sampleInfo.numFrames;
                    if (numFrames > 0) {
                        ApiSfzParams sfzParams
                            = region2.sfzParams;
                        // Frames left after trimming, clamped to zero so heavy trims never post a
                        // negative duration.
                        int length
                            = numFrames
                        - sfzParams.trim_start
                        - sfzParams.trim_end;
                        int l = Math.max(length, 0);
                        // Converts frames to milliseconds through sScale, e.g. 96000 / 48000 *
                        // 1000 = 2000.
                        float v = l / ScriptUtils.sScale * 1000.0F;
                        Event event = new Event((long) v);
                        viewModel.pitchEvent.post(event);
                    }
                }
            }
            // Set even when no region or sample info was found and no duration was posted.
            viewModel.noteOn = true;
            return;
        }
        // Queries the native state again rather than reusing the first read.
        if (!(NativeApi.GetRecorderState() == 1)) {
            return;
        }
        recorder.startRecording();
    }

    public final void
    sendMidiNote(int midiKey) {
        // Fetched before the zero check. midiKey 0 sends nothing.
        PatternViewModel parent =
            ((DetailFragment) wrapped).getSecondViewModel();
        if (midiKey == 0) {
            return;
        }
        new StepCommand(
            GrooveboxController.get().sequencerState.trackManager,
            GrooveboxController.get().playbackEngine,
            (byte) 0x01
        ).apply(
            parent.trackIndex,
            parent.patternSlot, midiKey);
    }
