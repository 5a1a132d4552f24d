package unnamed;

/** No automatic backup was due (the first check only records the time). */
public final class BackupNotDue extends ProjectSnapshot {
    public static final BackupNotDue INSTANCE = new BackupNotDue();
}
