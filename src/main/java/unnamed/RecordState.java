package unnamed;

/** What a RecordButton offers: start recording (REC) or stop it (STOP). */
public enum RecordState {
    REC,
    STOP
}
