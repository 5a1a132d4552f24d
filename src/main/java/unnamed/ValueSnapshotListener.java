/*
 * Copies the x and y of a snapshot's extras into two public fields, under the listener's own lock,
 * only while the snapshot-dimensions flag is on; other events are ignored.
 */
package unnamed;

public final class ValueSnapshotListener implements SnapshotObserver {

    public int cachedX;
    public int cachedY;

    @Override
    public final void onSnapshotChanged(AdOptions snapshot) {
        Object lock = this;
        synchronized (lock) {
            Flag key = Flags.SNAPSHOT_DIMENSIONS;
            FlagService service = FlagService.INSTANCE;
            Boolean flag = (Boolean) service.flagStore.read(key);

            if (!flag) return;

            // A null details or extras is swallowed, so the previously cached values stay
            // unchanged.
            try {
                AdExtras extras = (AdExtras) snapshot.details.extras;

                this.cachedX = extras.x;
                this.cachedY = extras.y;
            } catch (NullPointerException ignored) {
            }
        }
    }

    @Override
    public final void onEventReceived(RenderFlags eventData) {
    }
}
