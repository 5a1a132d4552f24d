package unnamed;

import android.os.Environment;
import android.util.Log;

import com.sellavo.seqvence.audioprocess.NativeApi;

import java.io.File;

/**
 * kind records which constructor built the object and so how primary, secondary and size are read.
 */
public final class ImageTintHolder implements GestureListener {
    // The remaining fields are used differently for each kind.
    public byte kind;
    public Object primary;
    public Object secondary;
    public int size;

    public ImageTintHolder(PianoRollEditor pianoRollEditor) {
        this.kind = 3;
        this.primary = pianoRollEditor;
        // -1 means no note is held; the 8 bytes are the MIDI message buffer.
        this.size = -1;
        this.secondary = new byte[8];
    }

    public ImageTintHolder(CallbackTarget target) {
        this.kind = 4;
        this.secondary = ScriptUtils.createScriptFunction(150, new MultiCallbackHandler(this, (byte) 9));
        this.primary = target;
    }

    public ImageTintHolder(byte b) {
        this.kind = b;
        switch (b) {
            case 5:
                this.size = -1;
                // 16 slots, all false and empty strings, so no slot is ever null.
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

    public ImageTintHolder(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * size mirrors the last native recorder state seen. It is updated before the callback runs, so
     * a callback that calls back in sees the new state. Repeating the same state, or any pair not
     * listed, changes nothing.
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
                // Going from 2 to 1 is only logged; no callback fires, but the state is still
                // taken.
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

    @Override
    public final void onStarted(GestureContext pointerContext) {

    }

    /**
     * Maps the pointer into scene space and flips y, because rows count down from the top while
     * notes count up from noteStart. With noteStart 36 and noteRange 24, y 5.5 gives 54, and y 0
     * gives 60, which is clamped to 59.
     */
    public final int computeIndex(GestureContext pointerContext) {
        float currX = pointerContext.currX;
        float currY = pointerContext.currY;
        ChartLayout transformation = pointerContext.sceneTransformation;
        PatternDisplayInfo displayInfo = ((PianoRollEditor) this.primary).editContext;
        transformation.getClass();
        displayInfo.getClass();
        float[] fArr = {currX, currY};
        transformation.mapPoints(fArr, 2);
        // Rows are counted from the top, notes from the bottom
        fArr[1] = displayInfo.noteStart + displayInfo.noteRange - fArr[1];
        return Math.min(Math.max((int) fArr[1], displayInfo.noteStart), (displayInfo.noteStart + displayInfo.noteRange) - 1);
    }

    @Override
    public final void onStopped(GestureContext pointerContext) {

    }

    /**
     * Stops the held note and marks that none is held.
     */
    @Override
    public final void release(GestureContext gesture) {
        int note = this.size;
        UiUtils.sendMidiMessage(((PianoRollEditor) this.primary).editContext.destId, note, 128, (byte[]) this.secondary, 0);
        this.size = -1;
    }

    /**
     * size holds the sounding note, or -1 for none. 144 is a MIDI note-on at velocity 127 and 128
     * a note-off. If a note is already held, only its note-off is sent here.
     */
    @Override
    public final void acquire(GestureContext gesture) {
        byte[] bArr = (byte[]) this.secondary;
        int t = computeIndex(gesture);
        int i = this.size;
        PianoRollEditor pianoRollEditor = (PianoRollEditor) this.primary;
        if (i != -1) {
            UiUtils.sendMidiMessage(pianoRollEditor.editContext.destId, i, 128, bArr, 0);
            return;
        }
        UiUtils.sendMidiMessage(pianoRollEditor.editContext.destId, t, 144, bArr, 127);
        this.size = t;
    }

    @Override
    public final void onMetadata(ScaleEvent scaleEvent) {
    }

    @Override
    public final void onEvent(ScaleEvent scaleEvent) {

    }

    /**
     * Acts only when the cached and native states agree: from 0 it starts a new recording, from 1
     * it stops one. size is not changed here; onRecorderStateChanged updates it.
     */
    public final void startRecording() {
        int j = NativeApi.GetRecorderState();

        switch (this.size) {
            case 0:
                if (j == 0) {
                    ((LifecycleCallbacks) this.secondary).onResume();
                    String dirPath = BuilderConcat.appendTwo(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)), File.separator, "Groovebox/Recordings");
                    File timbreDir = new File(dirPath);
                    if (!(timbreDir.getParentFile().exists())) {
                        timbreDir.getParentFile().mkdirs();
                    }
                    if (!(timbreDir.exists())) {
                        timbreDir.mkdir();
                    }
                    // Picks the first free name from rec01.wav upwards. If rec01 and rec02 exist
                    // it uses rec03.wav. %02d pads only to two digits, so rec100 follows rec99.
                    int i = 1;
                    while (true) {
                        String s = "rec".concat(String.format("%02d", Integer.valueOf(i)));
                        String candidate = BuilderConcat.appendThree(new StringBuilder(dirPath), File.separator, s, ".wav");
                        if (!(new File(candidate)).exists()) {
                            String fileName = s.concat(".wav");
                            File record = new File(timbreDir, fileName);
                            String pathname = record.getAbsolutePath();
                            // The chosen path is kept in primary for later use.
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

    @Override
    public final void update(GestureContext pointerContext) {
        byte[] bArr = (byte[]) this.secondary;
        PianoRollEditor pianoRollEditor = (PianoRollEditor) this.primary;
        int t = computeIndex(pointerContext);
        int i = this.size;
        // Moving onto another row stops the old note before starting the new one, so at most one
        // note sounds.
        if (t != i) {
            UiUtils.sendMidiMessage(pianoRollEditor.editContext.destId, i, 128, bArr, 0);
            UiUtils.sendMidiMessage(pianoRollEditor.editContext.destId, t, 144, bArr, 127);
            this.size = t;
        }
    }

}
