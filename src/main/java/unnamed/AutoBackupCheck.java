/*
 * Coroutine body that decides whether an automatic backup is due, runs it through the repository's
 * ioScope, and returns BackupNotDue, BackupDone or BackupFailed. The last backup time is kept in
 * the repository's SharedPreferences under last_backup_made and is rewritten with the supplied now
 * whenever a backup runs or no time is stored yet.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.content.SharedPreferences;

public final class AutoBackupCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProjectManager repository;
    /**
     * Current time in ms, supplied by the caller; it is compared with the stored time and written
     * back, while the backup duration is measured with the system clock.
     */
    public final long now;

    public AutoBackupCheck(ProjectManager repository, long now, Continuation continuation)
    {
        super(2, continuation);
        this.repository = repository;
        this.now = now;
    }

    @Override
    public final Continuation create(Object param1, Continuation param2)
    {
        return new AutoBackupCheck(this.repository, this.now, param2);
    }

    @Override
    public final Object invoke(Object param1, Object param2)
    {
        return ((AutoBackupCheck)create((CoroutineScope)param1, (Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object param1)
    {
        ResultKt.throwOnFailure(param1);
        long startTime = System.currentTimeMillis();
        param1 = this.repository;
        SharedPreferences prefs = ((ProjectManager)param1).prefs;
        long lastBackupTime = prefs.getLong("last_backup_made", 0L);
        param1 = BackupNotDue.INSTANCE;
        long now = this.now;
        // A stored 0 means no time has been recorded yet, so the current time is saved without
        // running a backup, and the first backup waits a full interval.
        if (lastBackupTime == 0L) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("last_backup_made", now);
            editor.apply();
        } else {
            // At most one automatic backup every 12 hours
            if (now > lastBackupTime + 43200000) {
                // Example: with a stored 1,000, a backup is due only once now exceeds 43,201,000,
                // since 43,200,000 ms is 12 × 60 × 60 × 1000.
                boolean backupMade = this.repository.ioScope.runBackup("auto_backup");
                // The time is saved whether or not the backup succeeded, so a failure is not
                // retried until the next interval.
                SharedPreferences.Editor editor1 = prefs.edit();
                editor1.putLong("last_backup_made", now);
                editor1.apply();
                long execTime = (System.currentTimeMillis() - startTime);
                if (backupMade) {
                    param1 = new BackupDone((int) execTime);
                } else {
                    param1 = BackupFailed.INSTANCE;
                }
            }
        }
        return param1;
    }
}
