/*
 * Base for background work steps whose run method records either success or the thrown failure in
 * a result holder. A static routine cancels one work item together with everything that depends on
 * it.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import java.util.List;

public abstract class WorkRunnable implements Runnable {
    public final MultiTypeHolder resultFuture = new MultiTypeHolder((byte) 2);

    public static void cancelWork(WorkManagerHolder manager, String id) {
        WorkDatabase workDatabase = manager.workDatabase;
        SynthPresetBinding dao = workDatabase.x();
        ValueHolder dependencyDao = workDatabase.s();
        LinkedList<String> queue = new LinkedList<>();
        queue.add(id);
        // Breadth-first walk over dependents: each visited id whose state is not 3 or 4 is set to
        // 6, and its dependents are queued. For example, cancelling A with a dependent B marks
        // both.
        while (!queue.isEmpty()) {
            String id2 = queue.remove();
            int state = dao.getState(id2);
            if (state != 3 && state != 4) {
                dao.setState(6, id2);
            }
            queue.addAll(dependencyDao.getDependentWorkIds(id2));
        }
        WorkProcessor processor = manager.processor;
        synchronized (processor.lock) {
            ChordLogger.getInstance().debug(WorkProcessor.TAG, "Processor cancelling " + id);
            // Only the starting id is interrupted in the processor and cancelled in the
            // schedulers; dependents get only the state change.
            processor.cancelledIds.add(id);
            WorkerTask remove = (WorkerTask) processor.foregroundWorkers.remove(id);
            boolean wasForeground = remove != null;
            if (remove == null) {
                remove = (WorkerTask) processor.enqueuedWorkers.remove(id);
            }
            WorkProcessor.interrupt(id, remove);
            if (wasForeground) {
                processor.stopForegroundIfIdle();
            }
        }
        for (WorkScheduler scheduler : (List<WorkScheduler>) manager.schedulers) {
            scheduler.cancel(id);
        }
    }

    public abstract void doWork();

    @Override
    public final void run() {
        MultiTypeHolder resultFuture = this.resultFuture;
        try {
            doWork();
            resultFuture.setState(MultiTypeHolder.sFirstEvent);
        } catch (Throwable th) {
            // Any throwable, errors included, is stored as a failure state instead of escaping
            // run.
            resultFuture.setState(new Failure(th));
        }
    }
}
