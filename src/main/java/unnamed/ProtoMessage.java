/*
 * Message with two int and two string fields whose runtime hooks are answered by dynamicMethod
 * according to an ordinal. The static block creates the default instance and registers it with
 * GeneratedMessage when the class loads. The parser is created once, on first request, and shared
 * after that.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    /**
     * volatile so the parser built inside the locked block is seen fully by threads that read it
     * without the lock.
     */
    private static volatile MessageParser PARSER = null;
    private int count;
    private int flags;
    private String name = "";
    private String value = "";

    static {
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ProtoMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage generatedMessage) {
        // Ordinal 0 returns the byte 1, 2 returns message info, 3 returns a fresh instance, 4
        // returns a builder on the default instance, 5 returns the default instance and 6 returns
        // the shared parser.
        int methodOrdinal = HashUtils.ordinalOf(i);
        if (methodOrdinal != 0) {
            if (methodOrdinal == 2) {
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
            if (methodOrdinal == 3) {
                return new ProtoMessage();
            }
            if (methodOrdinal == 4) {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            if (methodOrdinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (methodOrdinal != 6) {
                // throw null raises NullPointerException for ordinal 1 and any ordinal above 6.
                throw null;
            }
            MessageParser messageParser = PARSER;
            if (messageParser == null) {
                // The field is re-read under the class lock, so two racing threads cannot each
                // publish a different parser.
                synchronized (ProtoMessage.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new DelegatingWrapper(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        }
        return (byte) 1;
    }
}
