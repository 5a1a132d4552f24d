package unnamed;

/** A note of a pattern: the tick it starts at, its key and the tick of its note-off. */
public final class NoteSnapshot {
    public final int tick;
    public final int pitch;
    public final int end;

    public NoteSnapshot(int tick, int pitch) {
        this(tick, pitch, tick);
    }

    public NoteSnapshot(int tick, int pitch, int end) {
        this.tick = tick;
        this.pitch = pitch;
        this.end = end;
    }
}
