/*
 * Defines one boolean flag, measurement.session_stitching_token_enabled, defaulting to false.
 */
package unnamed;

public final class SessionFlags {
    public static final BooleanFlag sessionStitchingTokenEnabled = ServerTokenHolder.serverTokenAdapter.createBooleanFlag("measurement.session_stitching_token_enabled", false);
}
