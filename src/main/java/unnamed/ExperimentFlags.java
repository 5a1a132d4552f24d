/*
 * Exposes one server-backed boolean feature flag, which defaults to false and is created at class
 * load.
 */
package unnamed;

public final class ExperimentFlags {
    public static final FeatureFlag EXPERIMENT_FLAG;

    static {
        ServerToken adapter = ServerTokenHolder.serverTokenAdapter;
        EXPERIMENT_FLAG = adapter.booleanFlag("45752928", false);
    }
}
