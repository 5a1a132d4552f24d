/*
 * Holds per-kind state in four generic fields: kind 5 starts with sixteen empty pad slots, and
 * kind 9 tracks the engine's sample recorder. For kind 9, size mirrors the last recorder state
 * read from NativeApi (0, 1 or 2). onRecorderStateChanged compares that mirror with the engine's
 * current state and fires lifecycle callbacks on secondary. startRecording acts on the mirrored
 * state, not a fresh one, and either starts a new numbered WAV file or stops the running
 * recording. The mirror only catches up on the next refresh.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import com.sellavo.seqvence.audioprocess.NativeApi;

import java.io.File;

public final class ImageTintHolder {
    // The remaining fields are used differently for each kind.
    public byte kind;
    public Object primary;
    public Object secondary;
    /**
     * For kind 9 this is the last recorder state seen, and it starts at 0 because the two-argument
     * constructor never sets it.
     */
    public int size;

    public ImageTintHolder(byte b) {
        this.kind = b;
        // Kinds other than 5 keep null primary and secondary and size 0 here.
        switch (b) {
            case 5:
                // The drum editor's pad rows for one frame (NotesEditorFragment.gestureState, which
                // ViewEditorNotes fills): size is the highlighted row or -1, primary whether each
                // pad has a sample, secondary its short name.
                this.size = -1;
                Boolean[] boolArr = new Boolean[16];
                int i = 0;
                for (int i2 = 0; i2 < 16; i2++) {
                    boolArr[i2] = false;
                }
                this.primary = boolArr;
                String[] strArr = new String[16];
                while (i < 16) {
                    strArr[i] = "";
                    i++;
                }
                this.secondary = strArr;
                break;
        }
    }

    /** Kind 9: whether the device can record samples (its microphone). */
    public static boolean recordingSupported = true;

    /** Kind 9: the recorder screen that hears the recorder's callbacks (the default secondary). */
    public RecorderListener listener;

    public ImageTintHolder(byte b, boolean z) {
        this.kind = b;
        // Only kind 9 gets a callback target here; the recorder methods cast secondary to
        // LifecycleCallbacks.
        if (b == 9) {
            this.secondary = new DelegatingWrapper4(this, (byte) 13);
        }
    }

    /** Kind 9: takes the engine's recorder state (the recorder screens poll it). */
    public final void refresh() {
        onRecorderStateChanged();
    }

    /** Kind 9: stops the recording the engine is making. */
    public final void stopRecording() {
        if (NativeApi.GetRecorderState() == 1) {
            NativeApi.StopSampleRecording();
        }
    }

    /**
     * Each detected change stores the new state before firing one callback, so a repeated poll
     * with an unchanged state does nothing. For example, mirror 1 and engine 2 calls onPause once,
     * and the next poll sees 2 and 2.
     */
    public final void onRecorderStateChanged() {
        int j = NativeApi.GetRecorderState();

        switch (this.size) {
            case 0:
                if (j == 1) {
                    this.size = j;
                    ((LifecycleCallbacks) this.secondary).onStart();
                    return;
                }
                if (j == 2) {
                    this.size = j;
                    ((LifecycleCallbacks) this.secondary).onPause();
                    return;
                }
                break;
            case 1:
                if (j == 2) {
                    this.size = j;
                    ((LifecycleCallbacks) this.secondary).onPause();
                    return;
                }
                if (j == 0) {
                    this.size = j;
                    ((LifecycleCallbacks) this.secondary).onStop();
                    return;
                }
                break;
            case 2:
                // Going straight from state 2 to 1 only logs and updates the mirror, with no
                // callback.
                if (j == 1) {
                    this.size = j;
                    Log.w("SessionRecording", "onPeriodicRecordingFsm: invalid transition");
                    return;
                } else if (j == 0) {
                    this.size = j;
                    ((LifecycleCallbacks) this.secondary).onStop();
                    return;
                }
                break;
            default:
        }
    }

    public final void startRecording() {
        int j = NativeApi.GetRecorderState();

        // Mirror 0 with engine 0 starts a recording, and mirror 1 with engine 1 stops it. Any
        // mismatch does nothing until refresh resyncs size.
        switch (this.size) {
            case 0:
                if (j == 0) {
                    ((LifecycleCallbacks) this.secondary).onResume();
                    String dirPath = BuilderConcat.appendTwo(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)), File.separator, "Groovebox/Recordings");
                    File timbreDir = new File(dirPath);
                    // Creates the Music directory chain first, then the Recordings folder itself.
                    if (!(timbreDir.getParentFile().exists())) {
                        timbreDir.getParentFile().mkdirs();
                    }
                    if (!(timbreDir.exists())) {
                        timbreDir.mkdir();
                    }
                    // Tries rec01.wav, rec02.wav and so on, zero-padded to two digits, and takes
                    // the first name with no file. If rec01 and rec02 exist, rec03.wav is chosen.
                    int i = 1;
                    while (true) {
                        String s = "rec".concat(String.format("%02d", Integer.valueOf(i)));
                        String candidate = BuilderConcat.appendThree(new StringBuilder(dirPath), File.separator, s, ".wav");
                        if (!(new File(candidate)).exists()) {
                            String fileName = s.concat(".wav");
                            File record = new File(timbreDir, fileName);
                            String pathname = record.getAbsolutePath();
                            // The full path is kept in primary before the engine starts writing to
                            // it.
                            this.primary = pathname;
                            NativeApi.StartSampleRecording1(pathname);
                            return;
                        }
                        i++;
                    }
                }
                break;
            case 1:
                if (j == 1) {
                    NativeApi.StopSampleRecording();
                    return;
                }
                break;
            default:
                return;
        }
    }


}
