// Lines of DelegatingCallbacks from the first commit whose targets are not in the build, kept
// verbatim: sendMidiNote, a step's MIDI note from the pattern editor's DetailFragment (StepCallback
// and StepCommand are in no file, and nothing builds a DelegatingCallbacks on DetailFragment). It
// goes back into DelegatingCallbacks.java as its targets come in. (The sample editor's record
// buttons are in DelegatingCallbacks.java.)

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
