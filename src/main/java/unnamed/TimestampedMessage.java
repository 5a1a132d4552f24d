/*
 * A LiteMessage subclass holding a long timestamp and an int count. Its dispatch method maps each
 * request index to the initialization flag, the message info, a new instance, a
 * DefaultMessageBuilder2, the default instance or the lazily made parser.
 */
package unnamed;

public final class TimestampedMessage extends
        LiteMessage {

    private long timestampMillis_;
    private int count_;

    private static final TimestampedMessage DEFAULT_INSTANCE;

    private static volatile MessageParser PARSER;

    @Override
    public final Object dispatch(int i, LiteMessage message) {

        switch (HashUtils.getMethodToInvoke(i)) {
            default:
                throw null;
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object aobj[] = {"", ""};
                TimestampedMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", aobj);
            case 3:
                return new TimestampedMessage();
            case 4:
                return new DefaultMessageBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                break;
        }
        MessageParser parser = PARSER;
        if (parser == null) {
            synchronized (TimestampedMessage.class){
                parser = PARSER;
                // Double-checked locking on the class with a volatile field: at most one parser is
                // ever stored, and other threads see it fully built.
                if (parser == null) {
                    parser = new DelegatingWrapper(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
        }
    }
        return parser;
    }

    static {
        // The default instance is created and registered with LiteMessage during class
        // initialization.
        TimestampedMessage DEFAULT = new TimestampedMessage();
        DEFAULT_INSTANCE = DEFAULT;
        LiteMessage.registerDefaultInstance(TimestampedMessage.class, DEFAULT);
    }
}
