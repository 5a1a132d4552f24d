package unnamed;

public final class RemoveConflictingApisFlag {

    /**
     * The switch for deleting conflicting 1p APIs.
     */
    public static final ConfigFlag REMOVE_CONFLICTING_FIRST_PARTY_APIS = ServerTokenHolder.flagFactory.createFlag("measurement.remove_conflicting_first_party_apis.dev", false);

}
