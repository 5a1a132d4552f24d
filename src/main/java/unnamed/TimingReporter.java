/*
 * Records task durations into the MetricsStore's entries map. onTaskStarted stores a start time
 * for each TaskType. onTaskSuccess and onTaskFailure write the elapsed milliseconds with an "s."
 * or "f." prefix, then reportLabel adds a "label." entry timed from the label's own task. Start
 * times are never removed, so later end events measure from the latest start of that type.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Set;

public final class TimingReporter implements MetricsListener {
    public final HashMap labels;   // TaskType -> LabelSpec
    public final Clock clock;
    public final MetricsStore metrics;
    /**
     * Maps each TaskType to its start time in milliseconds; a repeated start replaces the earlier
     * one.
     */
    public final HashMap startTimes;

    public TimingReporter(MetricsStore metrics, Set labels, Clock clock) {
        this.metrics = metrics;
        this.startTimes = new HashMap();
        this.labels = new HashMap();
        for (LabelSpec label : (Set<LabelSpec>) labels) {
            label.getClass();
            // Every label is stored under TaskType.RENDERER, so with several labels only the last
            // one iterated stays.
            this.labels.put(TaskType.RENDERER, label);
        }
        this.clock = clock;
    }

    @Override
    public final void onTaskStarted(String str, TaskType taskType) {
        // This is only a null check on clock; the time is read from SystemClock directly.
        this.clock.getClass();
        this.startTimes.put(taskType, Long.valueOf(SystemClock.elapsedRealtime()));
    }

    @Override
    public final void onTaskSuccess(String str, TaskType taskType) {
        if (this.startTimes.containsKey(taskType)) {
            this.clock.getClass();
            // For example, a start at 1000 and a success at 1250 give "task.<name>" = "s.250"; a
            // null name becomes "task.null".
            long jElapsedRealtime = SystemClock.elapsedRealtime() - ((Long) this.startTimes.get(taskType)).longValue();
            String strValueOf = String.valueOf(str);
            String strValueOf2 = String.valueOf(Long.toString(jElapsedRealtime));
            this.metrics.entries.put("task.".concat(strValueOf), "s.".concat(strValueOf2));
        }
        if (this.labels.containsKey(taskType)) {
            reportLabel(taskType, true);
        }
    }

    @Override
    public final void onTaskSkipped(String str) {
    }

    public final void reportLabel(TaskType taskType, boolean z) {
        LabelSpec label = (LabelSpec) this.labels.get(taskType);
        if (label == null) {
            return;
        }
        String str = true != z ? "f." : "s.";
        TaskType taskType2 = label.task;
        if (this.startTimes.containsKey(taskType2)) {
            this.clock.getClass();
            // This is measured from the start of label.task, which can differ from the reported
            // task; if that task never started, nothing is written.
            long jElapsedRealtime = SystemClock.elapsedRealtime() - ((Long) this.startTimes.get(taskType2)).longValue();
            // The capacity fits the digits plus the two-character prefix.
            StringBuilder sb = new StringBuilder(String.valueOf(jElapsedRealtime).length() + 2);
            sb.append(str);
            sb.append(jElapsedRealtime);
            this.metrics.entries.put("label.".concat(label.label), sb.toString());
        }
    }

    @Override
    public final void onTaskFailure(TaskType taskType, String str, Throwable th) {
        if (this.startTimes.containsKey(taskType)) {
            this.clock.getClass();
            long jElapsedRealtime = SystemClock.elapsedRealtime() - ((Long) this.startTimes.get(taskType)).longValue();
            String strValueOf = String.valueOf(str);
            String strValueOf2 = String.valueOf(Long.toString(jElapsedRealtime));
            this.metrics.entries.put("task.".concat(strValueOf), "f.".concat(strValueOf2));
        }
        if (this.labels.containsKey(taskType)) {
            reportLabel(taskType, false);
        }
    }
}
