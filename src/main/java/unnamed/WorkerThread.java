/*
 * A named thread that runs queued tasks for a PlayerSession. It first takes a permit from the
 * owner's workerPermits, then drains the queue, waiting up to 30 s on lock when the queue is
 * empty. It exits only when the queue is still empty under the owner's threadLock. quit gives the
 * permit back, wakes threadLock waiters and clears whichever owner field refers to this thread.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.BlockingQueue;

public final class WorkerThread extends Thread {
	public final PlayerSession owner;
	public boolean exited = false;
	public final Object lock;
	public final BlockingQueue queue;

	public WorkerThread(PlayerSession owner, String name, BlockingQueue queue) {
		super();
		this.owner = owner;
		Checks.checkNotNull(queue);
		lock = new Object();
		this.queue = queue;
		setName(name);
	}

	public void quit() {
		PlayerSession owner = this.owner;
		Object object = owner.threadLock;

		synchronized (object) {
			// exited makes quit run once, although run calls it both on exit and in finally.
			if (!exited) {
				owner.workerPermits.release();
				owner.threadLock.notifyAll();
				if (this == owner.workerThread) {
					owner.workerThread = null;
				} else if (this == owner.networkThread) {
					owner.networkThread = null;
				} else {
					// A thread that is neither the worker nor the network thread is only logged.
					final LogBackend wig = ((PlayerService)owner.service).log;
					PlayerService.checkInitialized(wig);
					wig.errors.log("Current scheduler thread is neither worker nor network");
				}

				exited = true;
			}
		}
	}

	@Override
	public void run() {
		int i = 0;

		// Retries the acquire until it succeeds; each interruption is logged, not used as a reason
		// to stop.
		do {
			try {
				owner.workerPermits.acquire();
				i = 1;
			} catch (InterruptedException exception) {
				LogBackend wig = ((PlayerService)owner.service).log;
				PlayerService.checkInitialized(wig);
				wig.warnings.logWithCause(exception, String.valueOf(getName()).concat(" was interrupted"));
			}
		}

		while (i == 0);

		try {
			// The starting priority is kept for tasks that set keepPriority. All other tasks run
			// at priority 10, the background level.
			int j = android.os.Process.getThreadPriority(android.os.Process.myTid());

			while (true) {
				Queue queue = this.queue;
				QueuedTask task = (QueuedTask)queue.poll();
				if (task != null) {
					android.os.Process.setThreadPriority(true != task.keepPriority ? 10 : j);
					task.run();
				} else {
					Object lock = this.lock;
					// noinspection SynchronizationOnLocalVariableOrMethodParameter
					synchronized (lock) {
						// Checks the queue again under the lock, so a task queued after poll is
						// not followed by a wait.
						if (queue.peek() == null) {
							owner.getClass();

							try {
								lock.wait(30000L);
							} catch (InterruptedException wight) {
								LogBackend wig = ((PlayerService)owner.service).log;
								PlayerService.checkInitialized(wig);
								wig.warnings.logWithCause(wight, String.valueOf(getName()).concat(" was interrupted"));
							}
						}
					}

					Object o = owner.threadLock;
					// noinspection SynchronizationOnLocalVariableOrMethodParameter
					synchronized (o) {
						// The exit check is repeated under the owner's threadLock, the same
						// monitor quit takes; the monitor is reentrant, so quit can take it again.
						// A task queued before this point keeps the thread running.
						if (queue.peek() == null) {
							quit();
							return;
						}
					}
				}
			}
		} finally {
			// Runs even when a task throws, so the permit is given back.
			quit();
		}
	}

}
