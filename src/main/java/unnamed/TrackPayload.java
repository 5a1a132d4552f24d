/*
 * Generated message whose payload holds one of six message types, tracked by payloadCase, plus
 * optional extras tracked in bitField. Each static setter writes directly into a given instance.
 */
package unnamed;

public final class TrackPayload extends GeneratedMessageBase {
    private int bitField;
    private TrackExtras extras;
    private Object payload;
    /**
     * 0 means no payload. The setters use 2 Pf, 3 Id, 4 ColorSettings, 5 Ob, 7 Metadata and 8 Pos.
     * Setting one replaces whatever payload was there.
     */
    private int payloadCase = 0;
    private TrackMetadata metadata;

    private static final TrackPayload DEFAULT_INSTANCE;

    static {
        TrackPayload defaultInstance = new TrackPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(TrackPayload.class, defaultInstance);
    }

    public static void setExtras(TrackPayload instance, TrackExtras extras) {
        // A null extras throws NullPointerException; setMetadata checks its argument the same way.
        extras.getClass();
        instance.extras = extras;
        instance.bitField |= 1;
    }

    public static void setPF(TrackPayload instance, PfPayload pfPayload) {
        instance.payload = pfPayload;
        instance.payloadCase = 2;
    }

    public static void setID(TrackPayload instance, IdPayload idPayload) {
        instance.payload = idPayload;
        instance.payloadCase = 3;
    }

    public static void setOT(TrackPayload instance, ColorSettings colorSettings) {
        instance.payload = colorSettings;
        instance.payloadCase = 4;
    }

    public static void setOB(TrackPayload instance, ObPayload obPayload) {
        instance.payload = obPayload;
        instance.payloadCase = 5;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Request numbers start at 1. Case 2 gives the layout, 3 a new instance, 4 a builder and 5
        // the default instance. Case 1 and any unlisted value throw a NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                // The payload classes appear in the layout in the same order as their case
                // numbers.
                Object[] objs = new Object[]{"", "", "", "", PfPayload.class, IdPayload.class, ColorSettings.class, ObPayload.class, "", MetadataPayload.class, PosPayload.class};
                return new MessageLayout(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new TrackPayload();
            case 4:
                return new TrackPayloadBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static void setMetadata(TrackPayload instance, MetadataPayload metadataPayload) {
        metadataPayload.getClass();
        instance.payload = metadataPayload;
        instance.payloadCase = 7;
    }

    public static TrackPayloadBuilder newBuilder() {
        // Builders come from the registered default instance.
        return (TrackPayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setPos(TrackPayload instance, PosPayload posPayload) {
        instance.payload = posPayload;
        instance.payloadCase = 8;
    }


}
