package unnamed;

/** An automatic backup was written; execTime is how long the check took, in ms. */
public final class BackupDone extends ProjectSnapshot {
    public final int execTime;

    public BackupDone(int execTime) {
        this.execTime = execTime;
    }
}
