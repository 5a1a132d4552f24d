package unnamed;

import com.sellavo.seqvence.audioprocess.ApiSampleInfo;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewGroupWaveform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Each method casts `wrapped` to the one type it needs, so an instance only serves the callbacks
 * that match what it was built with. Any other call throws ClassCastException. The app cases whose
 * targets are not in the build wait in DelegatingCallbacks.2.java. On a SampleEditorFragment it is the
 * sampler slot's waveform pad: a press plays the slot's sample (or stops a recording), a release
 * ends the note.
 */
public class DelegatingCallbacks implements WaveformListener {
    public Object wrapped;

    public DelegatingCallbacks(Object wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Appends atoms whose position lies in [lo, hi), scanning from start. The first atom at or
     * past hi stops the scan and its index is returned in ScanStop, so a later call can resume
     * there. Running off the end, or a start outside the list, returns ScanEnd. Atoms below lo are
     * skipped without stopping, so stopping early assumes data is sorted by position. Example:
     * positions 0, 10, 20, 30 with lo 10, hi 25 and start 0 collect 10 and 20 and return
     * ScanStop(3).
     */
    public static ScanResult
    collectInRange(int lo,
                   int hi,
                   ArrayList<Mp4Atom> data,
                   ArrayList<Mp4Atom> out,
                   int start
    ) {
        int cur = start;
        while (cur >= 0 && cur < data
            .size()) {
            Mp4Atom a = data.get(cur);
            a.getClass();
            if (a.ppq
                >= hi) {
                return new ScanStop(cur);
            }
            if (lo <= a.ppq
                && a.ppq
                    < hi) {
                out.add(a);
            }
            cur++;
        }
        return ScanEnd.INSTANCE;
    }

    @Override
    public final void onRecordStop(ViewGroupWaveform p0) {
        ((SampleEditorFragment) wrapped)
            .getViewModel()
            .stopNote();
    }

    /**
     * The native recorder state picks the action. On 0 a note-on goes out, on 1 recording starts,
     * and any other state does nothing.
     */
    @Override
    public final void onRecordToggle(ViewGroupWaveform p0) {
        ApiSamplerController viewModel =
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
            Preconditions2.sendMidiMessage(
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
}
