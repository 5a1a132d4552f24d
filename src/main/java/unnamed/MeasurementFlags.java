/*
 * Holds one boolean flag, read through the server token adapter, that defaults to false.
 */
package unnamed;

public final class MeasurementFlags {
    public static final BooleanFlag updateWithAnalyticsFix;

    static {
        updateWithAnalyticsFix = ServerTokenHolder.serverTokenAdapter.flag("measurement.collection.service.update_with_analytics_fix", false);
    }
}
