/*
 * A LiteMessage subclass with one boolean field. Its dispatch method answers the runtime's
 * requests by index: the initialization flag, the message info, a new instance, a builder, the
 * default instance or the shared parser.
 */
package unnamed;

public final class BooleanFlagMessage extends
        LiteMessage {

    private boolean enabled_;

    private static final BooleanFlagMessage DEFAULT_INSTANCE;

    private static volatile MessageParser PARSER;

    @Override
    public final Object dispatch(int i, LiteMessage message) {

        switch (HashUtils.getMethodToInvoke(i)) {
            default:
                // Any other request index, including 1, throws a NullPointerException.
                throw null;
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object aobj[] = {""};
                BooleanFlagMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", aobj);
            case 3:
                return new BooleanFlagMessage();
            case 4:
                return new DefaultMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                break;
        }
        // The parser is created lazily, once, with double-checked locking; the volatile field
        // makes the published instance visible to other threads.
        MessageParser parser = PARSER;
        if (parser == null) {
            synchronized (BooleanFlagMessage.class){
                parser = PARSER;
                if (parser == null) {
                    parser = new DelegatingWrapper(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
        }
    }
        return parser;
    }

    static {
        // The default instance is built and registered when the class initializes, before any
        // dispatch call can use it.
        BooleanFlagMessage DEFAULT = new BooleanFlagMessage();
        DEFAULT_INSTANCE = DEFAULT;
        LiteMessage.registerDefaultInstance(BooleanFlagMessage.class, DEFAULT);
    }
}
