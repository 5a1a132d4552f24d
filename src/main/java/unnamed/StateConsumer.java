/*
 * Listener that casts each accepted object to StateEvent and tells it to refresh. Mode 0 refreshes
 * its holder, and any other mode refreshes its snapshot.
 */
package unnamed;

public final class StateConsumer implements StateListener {
    public final byte mode;
    public final StateOwner owner;

    public StateConsumer(StateOwner owner, byte b) {
        this.mode = b;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.mode;
        StateOwner owner = this.owner;
        // Any object that is not a StateEvent makes this cast throw ClassCastException.
        StateEvent toCheck = (StateEvent) obj;
        switch (b) {
            case 0: {
                int i = StateUtils.initTrigger;
                Object value = owner.holder.value;
                toCheck.refreshHolder();
                return;
            }
            default: {
                int i2 = StateUtils.initTrigger;
                SnapshotState snapshot = owner.snapshot;
                toCheck.refreshSnapshot();
                return;
            }
        }
    }
}
