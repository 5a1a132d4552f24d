package unnamed;

/** What the name of a seq1/ file tells: its kind, sequence id and track index. */
public final class SequenceInfo {
    public final SequenceKind kind;
    public final int sequenceId;
    public final int trackIndex;

    public SequenceInfo(SequenceKind kind, int sequenceId, int trackIndex) {
        this.kind = kind;
        this.sequenceId = sequenceId;
        this.trackIndex = trackIndex;
    }
}
