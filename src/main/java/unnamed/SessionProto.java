/*
 * Protobuf-lite style message holding a flag, a name and a list of SessionItem entries. One
 * default instance is built in the static block and registered with the base class. The base class
 * then drives everything through dispatch, which returns initialization status, schema info, new
 * instances, builders, the default instance or the shared parser.
 */
package unnamed;

public final class SessionProto extends GeneratedLiteMessage {
    /**
     * volatile so that the double-checked creation in dispatch publishes a fully built parser to
     * other threads.
     */
    private static volatile MessageParser2 PARSER;
    private static final SessionProto DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled_;
    private String name_ = "";
    /**
     * Starts as the shared empty list, so an unparsed message needs no list allocation.
     */
    private ProtoList items_ = EmptyLists.EMPTY;

    static {
        SessionProto sessionProto = new SessionProto();
        DEFAULT_INSTANCE = sessionProto;
        GeneratedLiteMessage.registerDefaultInstance(SessionProto.class, sessionProto);
    }

    @Override
    public final Object dispatch(int i) {
        // With i2 = i - 1, the inputs handled are 1, 3, 4, 5, 6 and 7. Any other value reaches
        // throw null and raises a NullPointerException.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            if (i2 != 6) {
                                throw null;
                            }
                            MessageParser2 messageParser2 = PARSER;
                            if (messageParser2 == null) {
                                // The second read inside the lock stops two threads that both saw
                                // null from each creating a parser.
                                synchronized (SessionProto.class) {
                                    messageParser2 = PARSER;
                                    if (messageParser2 == null) {
                                        messageParser2 = new InstanceParser(DEFAULT_INSTANCE);
                                        PARSER = messageParser2;
                                    }
                                }
                            }
                            return messageParser2;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new InstanceBuilder(DEFAULT_INSTANCE);
                }
                // Returns a fresh empty message, separate from DEFAULT_INSTANCE.
                return new SessionProto();
            }
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SessionItem.class, ""});
        }
        // Reports the message as already initialized.
        return (byte) 1;
    }

    public final String getName() {
        return this.name_;
    }
}
