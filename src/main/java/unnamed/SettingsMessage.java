/*
 * Implements a generated message with a single optional SettingsValue field. A presence bit in
 * bitField0_ marks whether that field was set. dynamicMethod dispatches the runtime's requests by
 * index, returning the initialized marker, the schema, new instances, builders, the default
 * instance or a lazily built parser. A static block registers the default instance before any of
 * these are needed.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage {
    private static volatile MessageParser PARSER;
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private int bitField0_;
    private SettingsValue value_;

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.newMutableInstance();
    }

    /**
     * Storing the value also sets bit 0, which is the presence bit for this field. Clearing the
     * reference alone would leave that bit set.
     */
    public final void setValue(SettingsValue settingsValue) {
        this.value_ = settingsValue;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage prevMessage) {
        // Index 0 returns byte 1, and indexes 2 to 6 return the schema, a new message, a new
        // builder, the default instance and the parser. Any other index, including 1, throws
        // NullPointerException through throw null.
        int i = HashUtils.methodIndex(method);
        MessageParser messageParser;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                throw null;
                            }
                            messageParser = PARSER;
                            // Double-checked locking on the class, together with the volatile
                            // field, means concurrent callers share one parser instance.
                            if (messageParser == null) {
                                synchronized (SettingsMessage.class) {
                                    messageParser = PARSER;
                                    if (messageParser == null) {
                                        messageParser = new DelegatingWrapper(DEFAULT_INSTANCE);
                                        PARSER = messageParser;
                                    }
                                }
                            }
                            return messageParser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SettingsBuilder(DEFAULT_INSTANCE);
                }
                return new SettingsMessage();
            }
            // The schema's object table holds the names of the presence field and the value field.
            Object[] objArr = {"", ""};
            SettingsMessage defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }
}
