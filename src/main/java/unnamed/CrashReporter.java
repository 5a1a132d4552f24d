/*
 * Builds crash and log events and submits them through a dispatcher that runs on an executor.
 * create starts one setup task on the executor and keeps its CompletionSource's reviewTask as the
 * dispatcher. Each log method funnels into buildReport, which fills a CrashEvent builder only when
 * reporting is enabled.
 */
package unnamed;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ExecutorService;

public class CrashReporter {
    /**
     * Read once per report and stored as the event's log level; volatile so the next report on any
     * thread sees a change.
     */
    public static volatile byte logLevel = 1;
    public final Context context;
    public final ExecutorService executor;
    public final ReviewTask dispatcher;
    public final boolean enabled;
    public CrashReporter(Context context,
                  ExecutorService executor,
                  ReviewTask dispatcher,
                  boolean enabled) {

        this.context = context;
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    /**
     * collectDeviceId both picks the setup task (a ContextTask that also gets the context, or a
     * ReportTask) and becomes enabled, so with false every later report is skipped.
     */
    public static CrashReporter create(
            Context context, ExecutorService executor, boolean collectDeviceId) {

        var completionSource = new CompletionSource();
        if (collectDeviceId) {
            executor.execute(new ContextTask(context, completionSource, (byte) 11));
        } else {
            executor.execute(new ReportTask(completionSource, (byte) 1));
        }

        return new CrashReporter(context, executor, completionSource.reviewTask, collectDeviceId);
    }

    public void log(int errorCode, long timestamp) {
        buildReport(errorCode, timestamp, null, null, null);
    }

    public void logException(int errorCode, long timestamp, Exception ex) {
        buildReport(errorCode, timestamp, ex, null, null);
    }

    /**
     * Messages carry no timestamp: 0 is passed instead.
     */
    public void logMessage(int errorCode, String message) {
        buildReport(errorCode, 0, null, null, message);
    }

    public final Task buildReport(int errorCode, long timestamp, Exception ex, String requestId,
                             String message) {
        // A disabled reporter submits CounterBox.DEFAULT instead of an event, so callers still get
        // a Task back.
        if (!enabled) {
            return this.dispatcher.submit(executor, CounterBox.DEFAULT);
        }

        var crashEvent = CrashEvent.newBuilder();
        String packageName = context.getPackageName();
        // copyOnWrite precedes every write to crashEvent.instance, here and below.
        crashEvent.copyOnWrite();
        ((CrashEvent) crashEvent.instance).setPackageName(packageName);
        crashEvent.copyOnWrite();
        ((CrashEvent) crashEvent.instance).setTimestamp(timestamp);
        byte level = CrashReporter.logLevel;
        crashEvent.copyOnWrite();
        ((CrashEvent) crashEvent.instance).setLogLevel(level);
        if (ex != null) {
            Object tags = LogTags.DEFAULT;
            StringWriter writer = new StringWriter();
            // The full stack trace is rendered into a string through a PrintWriter over a
            // StringWriter.
            ex.printStackTrace(new PrintWriter(writer));
            String stackTrace = writer.toString();
            crashEvent.copyOnWrite();
            ((CrashEvent) crashEvent.instance).setStackTrace(stackTrace);
            String exceptionClass = ex.getClass().getName();
            crashEvent.copyOnWrite();
            ((CrashEvent) crashEvent.instance).setExceptionClass(exceptionClass);
        }
        // message is stored in the detail field, and requestId, below, in the message field.
        if (message != null) {
            crashEvent.copyOnWrite();
            ((CrashEvent) crashEvent.instance).setDetail(message);
        }
        if (requestId != null) {
            crashEvent.copyOnWrite();
            ((CrashEvent) crashEvent.instance).setMessage(requestId);
        }

        return this.dispatcher.submit(executor, new ReportRunnable(crashEvent, errorCode));
    }

}
