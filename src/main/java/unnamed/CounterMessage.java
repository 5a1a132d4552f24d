/*
 * Message type that answers the runtime's dispatch calls through dynamicMethod: it creates fresh
 * instances, builders seeded with the shared default, the default itself, the field schema and a
 * lazily built parser. The static block creates and registers DEFAULT_INSTANCE when the class
 * loads, before dynamicMethod can hand it out.
 */
package unnamed;

public final class CounterMessage extends GeneratedMessage {
    private int flags;
    private int width;
    private int height;
    private long startTime;
    private long endTime;
    private static final CounterMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    @Override
    public final Object dynamicMethod(int method_to_invoke, GeneratedMessage arg0) {
        MessageParser messageParser;
        // The raw selector is first mapped by HashUtils.methodIndex; the cases switch on that
        // mapped index, and any index not listed throws a NullPointerException.
        switch (HashUtils.methodIndex(method_to_invoke)) {
            case 3: {
                return new CounterMessage();
            }
            case 4: {
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 2: {
                String objects = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, objects, new Object[]{objects, objects, ProtoFields.info, objects, objects, objects});
            }
            case 6: {
                MessageParser defaultInstanceParser2 = PARSER;
                if (defaultInstanceParser2 != null) {
                    return defaultInstanceParser2;
                }
                // Double-checked creation: the volatile PARSER is read once without the lock, then
                // rechecked inside it, so concurrent callers all receive the same single parser
                // instance.
                synchronized (CounterMessage.class) {
                    if ((messageParser = PARSER) == null) {
                        messageParser = new DelegatingWrapper(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
                return messageParser;
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        DEFAULT_INSTANCE = new CounterMessage();
        GeneratedMessage.registerDefaultInstance(CounterMessage.class, DEFAULT_INSTANCE);
    }
}
