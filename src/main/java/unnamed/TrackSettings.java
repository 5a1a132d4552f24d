/*
 * Lite message with three enum-like fields (mode, format and level) and a bit field recording
 * which were set. Setters store an encoded value and set that field's presence bit. Getters decode
 * the stored number and report 1 when it is not recognised. dynamicMethod answers the runtime's
 * numbered requests for the schema, new instances, a builder, the default instance and a lazily
 * created shared parser.
 */
package unnamed;

public final class TrackSettings extends GeneratedLiteMessage {
    /**
     * Bit 1 marks mode as set, bit 2 format and bit 4 level.
     */
    private int bitField0;
    private int format;
    private int level;
    private int mode;

    private static final TrackSettings DEFAULT_INSTANCE;
    private static volatile MessageParser2 parser;

    static {
        TrackSettings defaultInstance = new TrackSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedLiteMessage.registerDefaultInstance(TrackSettings.class, defaultInstance);
    }

    public static TrackSettingsBuilder newBuilder() {
        return (TrackSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TrackSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getFormat() {
        int f = TrackFormatCodes.numberOf(this.format);
        // A zero from the code mapping becomes 1, so an unknown stored format reads as 1.
        return f == 0 ? 1 : f;
    }

    public final void setFormat(int val) {
        this.format = TrackFormatCodes.storedOf(val);
        this.bitField0 |= 2;
    }

    public final int getMode() {
        int res;
        // Stored values 1 to 4 map to 2 to 5, and anything else falls back to 1. For example,
        // setMode(3) stores 2, and getMode then returns 3.
        switch (this.mode) {
            case 1:
                res = 2;
                break;
            case 2:
                res = 3;
                break;
            case 3:
                res = 4;
                break;
            case 4:
                res = 5;
                break;
            default:
                res = 0;
                break;
        }
        return res == 0 ? 1 : res;
    }

    public final int getLevel() {
        int res;
        // Same scheme as mode, but stored values 1 to 5 map to 2 to 6.
        switch (this.level) {
            case 1:
                res = 2;
                break;
            case 2:
                res = 3;
                break;
            case 3:
                res = 4;
                break;
            case 4:
                res = 5;
                break;
            case 5:
                res = 6;
                break;
            default:
                res = 0;
                break;
        }
        return res == 0 ? 1 : res;
    }

    public final void setMode(int val) {
        // Stores one less than the given value. setMode(1) stores 0, which getMode reports as 1
        // through its fallback.
        this.mode = val - 1;
        this.bitField0 |= 1;
    }

    public final void setLevel(int val) {
        this.level = val - 1;
        this.bitField0 |= 4;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Request numbers start at 1. Request 1 returns 1 as a byte, 3 the schema info, 4 a new
        // empty message, 5 a builder, 6 the default instance and 7 the parser.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The three verifiers sit in the metadata in the order mode, format, level.
                Object[] fieldMetadata = new Object[]{
                        "", "", TrackEnumVerifiers.MODE_VERIFIER, "", TrackEnumVerifiers.FORMAT_VERIFIER, "", TrackEnumVerifiers.LEVEL_VERIFIER
                };
                return new RawMessageInfo2(TrackSettings.DEFAULT_INSTANCE, "", fieldMetadata);
            case 3:
                return new TrackSettings();
            case 4:
                return new TrackSettingsBuilder(TrackSettings.DEFAULT_INSTANCE);
            case 5:
                return TrackSettings.DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field builds one parser lazily. The local
                // copy avoids a second volatile read once the parser exists.
                MessageParser2 p = TrackSettings.parser;
                if (p == null) {
                    synchronized (TrackSettings.class) {
                        p = TrackSettings.parser;
                        if (p == null) {
                            p = new InstanceParser(TrackSettings.DEFAULT_INSTANCE);
                            TrackSettings.parser = p;
                        }
                    }
                }
                return p;
            default:
                throw null;
        }
    }
}
