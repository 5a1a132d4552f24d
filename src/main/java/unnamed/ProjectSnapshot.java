package unnamed;

/**
 * The outcome of the automatic backup check (ProjectManager.loadProjectSnapshot): BackupNotDue,
 * BackupDone or BackupFailed.
 */
public abstract class ProjectSnapshot {
}
