package unnamed;

/**
 * One note record of a pattern buffer: the tick it sits at, the MIDI status, the note number,
 * the velocity and a flags byte. SortedRecordBuffer stores them sorted by time.
 */
public final class NoteEvent {
    public int time;
    public int status;
    public int note;
    public int velocity;
    public int flags;

    public NoteEvent(int time, int status, int note, int velocity, int flags) {
        this.time = time;
        this.status = status;
        this.note = note;
        this.velocity = velocity;
        this.flags = flags;
    }
}
