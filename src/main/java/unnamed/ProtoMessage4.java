/*
 * Defines a message type whose single dispatch method v answers requests chosen by
 * HashUtils.methodKind. The static block builds the default instance and hands it with the class
 * to h17.t before any dispatch can run. Cases return a marker byte, a field descriptor, a fresh
 * instance, a builder, the default instance or a lazily built shared parser.
 */
package unnamed;

public final class ProtoMessage4 extends h17 {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitFlags;
    private int primaryCount;
    private int secondaryCount;

    static {
        ProtoMessage4 defaultInstance = new ProtoMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        h17.t(ProtoMessage4.class, defaultInstance);
    }

    @Override // unnamed.h17
    public final Object v(int i, h17 message) {
        // Kind 0 returns byte 1, kinds 1 and unknown kinds throw NullPointerException through
        // throw null, and kinds 2 to 6 build or return objects.
        switch (HashUtils.methodKind(i)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new o27(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoFields.EMPTY, "", ProtoFields.EMPTY});
            case 3:
                return new ProtoMessage4();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock, then
                // again under the class lock, so concurrent first callers create only one
                // DelegatingWrapper.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoMessage4.class) {
                        MessageParser current = PARSER;
                        messageParser = current;
                        if (current == null) {
                            DelegatingWrapper delegatingWrapper = new DelegatingWrapper(DEFAULT_INSTANCE);
                            PARSER = delegatingWrapper;
                            messageParser = delegatingWrapper;
                        }
                    }
                }
                return messageParser;
        }
    }
}
