package unnamed;

import java.io.File;

/** Kind 17: deletes a recording that undo discarded (the drum pad recorder's, DialogClickHandler kind 5). */
public final class BackgroundTask implements Runnable {
    public final Object target;
    public final byte kind;

    public BackgroundTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target != null) {
            new File((String) target).delete();
        }
    }
}
