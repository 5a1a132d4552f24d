/*
 * Marks work whose network requirement code is 4 as constrained unless the tracked network
 * snapshot reports it is both connected and not roaming.
 */
package unnamed;

public final class NetworkNotRoamingController extends BaseConstraintController {
    static {
        ChordLogger.truncateTag("NetworkNotRoamingCtrlr");
    }

    @Override
    public final boolean matchesConstraint(WorkSpecRecord workSpec) {
        return workSpec.constraints.networkType == 4;
    }

    @Override
    public final boolean isConstrained(Object value) {
        final NetworkStateSnapshot state = (NetworkStateSnapshot) value;
        return !state.connected || !state.notRoaming;
    }

    public NetworkNotRoamingController(StateTracker tracker) {
        super(tracker);
    }
}
