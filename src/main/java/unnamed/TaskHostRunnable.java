/*
 * Runs a TaskHost's task in two steps: mode 0 submits a mode 1 copy to the host's executor, and
 * any other mode calls runTask directly on the current thread.
 */
package unnamed;

public final class TaskHostRunnable implements Runnable {

    public final byte mode;
    public final TaskHost host;

    public TaskHostRunnable(final TaskHost host, final byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        byte current = mode;
        final TaskHost host = this.host;
        switch (current) {
            case 0:
                // Hand the work over to the host's executor.
                TaskHostRunnable next = new TaskHostRunnable(host, (byte) 1);
                host.executor.execute(next);
                return;
            default:
                host.runTask();
                return;
        }
    }
}
