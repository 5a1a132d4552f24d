package unnamed;

/** A note the engine played: its status (144 note-on, 128 note-off) and MIDI note. */
public final class NoteMessage {
    public final int status;
    public final int note;

    public NoteMessage(int status, int note) {
        this.status = status;
        this.note = note;
    }
}
