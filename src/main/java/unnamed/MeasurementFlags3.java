/*
 * Holds two boolean flags, both defaulting to false, created once from the shared FlagFactory when
 * the class loads.
 */
package unnamed;

public final class MeasurementFlags3 {

    public static final BooleanFlag lgclidStopFlag;
    public static final BooleanFlag gbraidFlag;

    static {
        FlagFactory factory = ServerTokenHolder.serverTokenAdapter;
        gbraidFlag = factory.flag("", false);
        lgclidStopFlag = factory.flag("measurement.gbraid_campaign.stop_lgclid", false);
    }
}
