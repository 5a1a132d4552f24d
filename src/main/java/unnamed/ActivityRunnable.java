/*
 * Runnable that acts on a MenuActivity: kind 0 applies its pending changes, and any other kind
 * invalidates the options menu so that Android rebuilds it.
 */
package unnamed;

public final class ActivityRunnable implements Runnable {
    public final byte kind;
    public final MenuActivity target;

    public ActivityRunnable(MenuActivity target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        MenuActivity target = this.target;
        switch (kind) {
            case 0:
                MenuActivity.applyPendingChanges(target);
                return;

            default:
                target.invalidateOptionsMenu();
                return;
        }
    }
}
