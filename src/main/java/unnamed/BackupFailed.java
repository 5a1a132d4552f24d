package unnamed;

/** An automatic backup was due and could not be written. */
public final class BackupFailed extends ProjectSnapshot {
    public static final BackupFailed INSTANCE = new BackupFailed();
}
