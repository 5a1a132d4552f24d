/*
 * Linked-list node that pairs a Runnable with the Executor it is given for; next chains nodes, and
 * EMPTY uses the no-arg constructor with both null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CommandNode {
    public static final CommandNode EMPTY = new CommandNode();

    public final Executor executor;
    public final Runnable runnable;
    public CommandNode next;

    public CommandNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }

    public CommandNode() {
        this.runnable = null;
        this.executor = null;
    }
}
