/*
 * A lite message holding sample timing, size, flags, metadata and repeated int, message and long
 * fields. One shared default instance is registered when the class loads. dynamicMethod dispatches
 * on the ordinal of the requested operation and returns an initialization flag, schema info, a new
 * instance, a builder, the default instance or a lazily created parser.
 */
package unnamed;

public final class SampleProto extends LiteMessage {
    private static final SampleProto DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private long durationMicros;
    private boolean enabled;
    private long endMicros;
    private boolean flagged;
    private SampleMetadata metadata;
    private int sizeBytes;
    private long startMicros;
    private long timestamp;
    private IntValues entries = IntValueArray.EMPTY;
    private MessageValues values = MessageValueArray.EMPTY;
    private LongValues tags = LongValueArray.EMPTY;
    private long offsetMicros;

    static {
        // The default instance must be registered before any builder or parser is requested,
        // because both are built from it.
        SampleProto sampleProto = new SampleProto();
        DEFAULT_INSTANCE = sampleProto;
        LiteMessage.registerDefaultInstance(SampleProto.class, sampleProto);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, LiteMessage info) {
        // Ordinal 0 returns byte 1, 2 returns the schema, 3 a new empty message, 4 a builder, 5
        // the default and 6 the parser. Any other ordinal, including 1, reaches throw null and
        // raises NullPointerException.
        int index = HashUtils.ordinalOf(methodToInvoke);
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            Object[] objects = {"", "", "", "", "", "", "", "", SampleEntry.class, "", "", "", "", ""};
            SampleProto sampleProto = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(sampleProto, "", objects);
        }
        if (index != 3) {
            if (index == 4) {
                return new SampleProtoBuilder(DEFAULT_INSTANCE);
            }
            if (index == 5) {
                return DEFAULT_INSTANCE;
            }
            if (index != 6) {
                throw null;
            }
            // Double-checked locking: PARSER is volatile and is re-read under the class lock, so
            // concurrent callers create and share a single parser.
            MessageParser messageParser = PARSER;
            if (messageParser == null) {
                synchronized (SampleProto.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new DelegatingWrapper(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        }
        return new SampleProto();
    }
}
