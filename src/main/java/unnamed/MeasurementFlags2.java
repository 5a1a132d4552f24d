/*
 * Declares one boolean flag, "measurement.edpb.service", false by default, through the shared
 * adapter.
 */
package unnamed;

public final class MeasurementFlags2 {
    public static final FlagDefinition EDPB_SERVICE_FLAG = ServerTokenHolder.serverTokenAdapter.booleanFlag("measurement.edpb.service", false);
}
