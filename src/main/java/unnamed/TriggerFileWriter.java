/*
 * Receives a ProfilingResult and records it as an empty marker file in the crash reporter's file
 * store for one session, named by the trigger type. Failure to create the file is logged, not
 * thrown.
 */
package unnamed;

import android.os.ProfilingResult;
import android.util.Log;

import java.io.IOException;
import java.util.function.Consumer;

public final class TriggerFileWriter implements Consumer {
    public final CrashReporter crashReporter;
    public final String sessionId;

    public TriggerFileWriter(CrashReporter crashReporter, String sessionId) {
        this.crashReporter = crashReporter;
        this.sessionId = sessionId;
    }

    @Override
    public final void accept(Object obj) {
        CrashReporter crashReporter = this.crashReporter;
        String sessionId = this.sessionId;
        int triggerType = ProfilingCompat.getTriggerType((ProfilingResult) obj);
        String triggerName;
        // Type 8 names an anomaly marker and 7 an out-of-memory marker; every other type uses the
        // unknown name.
        if (triggerType == 8) {
            triggerName = "trigger-type-anomaly";
        } else if (triggerType == 7) {
            triggerName = "trigger-type-oom";
        } else {
            triggerName = "trigger-type-unknown";
        }
        try {
            // createNewFile returns false when the file already exists, which only produces a
            // debug log at level 3, so repeated results leave a single file per trigger name.
            if (!crashReporter.fileStore.getSessionFile(sessionId, triggerName).createNewFile()) {
                String message = "Trigger file " + triggerName + " exists for session: " + sessionId;
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, (Throwable) null);
                }
            }
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Unable to touch trigger file ".concat(triggerName), (Throwable) null);
        }
    }
}
