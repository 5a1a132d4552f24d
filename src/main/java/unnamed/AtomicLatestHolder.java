/*
 * Holds one shared state value and replaces it through a compare-and-set loop, so concurrent
 * callers of update do not lose a write to a race. An empty or unset state is always replaced. A
 * ValueWrapper is replaced only by a state with a strictly higher version, and a TerminalState is
 * kept as it is.
 */
package unnamed;

public final class AtomicLatestHolder {
    public final FlowCollectorInterface state;

    public AtomicLatestHolder(int presetCount) {
        int[] presetTypes = new int[presetCount];
        this.state = new FlowCollectorInterface(presetTypes);
    }

    public AtomicLatestHolder() {
        this.state = new FlowCollectorInterface(FlowSymbols.NONE);
    }

    public final OrderedState getState() {
        return (OrderedState) this.state.getValue();
    }

    public final void update(OrderedState drumRack) {
        // Null check: a null argument throws before the loop starts.
        drumRack.getClass();
        FlowCollectorInterface state;
        Object currentValue;
        Object newValue;
        do {
            state = this.state;
            currentValue = state.getValue();
            OrderedState currentRack = (OrderedState) currentValue;
            newValue = currentRack;
            if ((newValue instanceof EmptyState ? false : !MiscUtils2.equalsNullSafe(newValue, FlowSymbols.NONE))) {
                if (newValue instanceof ValueWrapper) {
                    // Keep whichever state carries the higher version
                    if (drumRack.version > currentRack.version) {
                        newValue = drumRack;
                    }
                } else if (!(newValue instanceof TerminalState)) {
                    Unreachable.fail();
                    return;
                }
            } else {
                newValue = drumRack;
            }
            // Nulls on both sides are swapped for the sentinel before the compare-and-set, so the
            // stored form and the compared form match.
            NullMarker sentinel = SdkUtils.NULL_SENTINEL;
            if (currentValue == null) {
                currentValue = sentinel;
            }
            if (newValue == null) {
                newValue = sentinel;
            }
        } while (!state.compareAndSet(currentValue, newValue));
    }
}
