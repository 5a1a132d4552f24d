/*
 * Track settings message built on the generated-message base h17: a track id and a track name as
 * u07 values, a sample rate, and a nested SlotMessage config. Each setter records that its field
 * was set in bitField. The static block registers DEFAULT_INSTANCE with the base class, and v
 * answers the base class's requests for a layout, new instances, builders and the parser.
 */
package unnamed;

public final class ArrTrackFileSettings extends h17 {
    /**
     * Presence bits: 1 config, 2 track id, 4 track name, 8 sample rate.
     */
    private int bitField;
    private u07 trackId;
    private int sampleRate;
    private SlotMessage config;
    private u07 trackName;
    private static volatile MessageParser PARSER = null;
    private static final ArrTrackFileSettings DEFAULT_INSTANCE = new ArrTrackFileSettings();

    static {
        h17.t(ArrTrackFileSettings.class, DEFAULT_INSTANCE);
    }

    public ArrTrackFileSettings() {
        // Both u07 fields start at u07.t rather than null, so the getters never return null for
        // them.
        this.trackId = u07.t;
        this.trackName = u07.t;
    }

    public static Builder newBuilder() {
        // Builders come from the registered default instance through the base class's q.
        return (Builder) DEFAULT_INSTANCE.q();
    }

    public final u07 getTrackId() {
        return this.trackId;
    }

    public final u07 getTrackName() {
        return this.trackName;
    }

    public final void setConfig(SlotMessage slotMessage) {
        this.config = slotMessage;
        this.bitField |= 1;
    }

    public final void setTrackId(u07 byteString) {
        // getClass() makes a null argument throw NullPointerException before any field changes;
        // setTrackName does the same.
        byteString.getClass();
        this.bitField |= 2;
        this.trackId = byteString;
    }

    public final void setTrackName(u07 byteString) {
        byteString.getClass();
        this.bitField |= 4;
        this.trackName = byteString;
    }

    public final int getSampleRate() {
        // The stored value is one less than the rate that was set, and it is passed through ep.y.
        // A zero result is reported as 1.
        int rate = ep.y(this.sampleRate);
        return rate == 0 ? 1 : rate;
    }

    public final void setSampleRate(int rate) {
        // Stores rate minus one, so setSampleRate(5) stores 4.
        this.sampleRate = rate - 1;
        this.bitField |= 8;
    }

    @Override
    public final Object v(int method, h17 message) {
        // Maps the incoming request number to a case number. Cases 1 and any unknown case throw a
        // NullPointerException through throw null.
        int methodId = HashUtils.toKind(method);
        switch (methodId) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                throw null;
            case 2:
                // Layout data for the message, paired with the default instance.
                // SampleRateVerifier is the last entry.
                Object[] objs = {"", "", "", "", "", SampleRateVerifier.INSTANCE};
                ArrTrackFileSettings defaultInstance = DEFAULT_INSTANCE;
                return new o27(defaultInstance,
                        "", objs);
            case 3:
                return new ArrTrackFileSettings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation. PARSER is volatile, and the second read inside the
                // class lock keeps two threads from each publishing a different parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ArrTrackFileSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DelegatingWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    /**
     * An unset config reads as SlotMessage's default instance rather than null.
     */
    public final SlotMessage getConfig() {
        SlotMessage config = this.config;
        return config == null ? SlotMessage.getDefaultInstance() : config;
    }
}
