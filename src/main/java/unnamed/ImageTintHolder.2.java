// Lines of ImageTintHolder from the first commit that can't compile yet, kept verbatim: the kind 3
// piano-roll note preview (a GestureListener of the older gesture API: onStarted, acquire, update,
// release, ...; ChartLayout has no mapPoints), and the kind 4
// constructor (the recording-state poller) on CallbackTarget, which is in no file, and
// MultiCallbackHandler's kind 9, which is not in the build.

    public ImageTintHolder(CallbackTarget target) {
        this.kind = 4;
        this.secondary = ScriptUtils.createScriptFunction(150, new MultiCallbackHandler(this, (byte) 9));
        this.primary = target;
    }


    public ImageTintHolder(PianoRollEditor pianoRollEditor) {
        this.kind = 3;
        this.primary = pianoRollEditor;
        // -1 means no note is held; the 8 bytes are the MIDI message buffer.
        this.size = -1;
        this.secondary = new byte[8];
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
