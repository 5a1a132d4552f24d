/*
 * Protocol buffer message with one string field, following the lite runtime's pattern of answering
 * reflective requests through dynamicMethod. A default instance is created and registered when the
 * class loads, and the builder, the default query and the parser are all built around it.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessage {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Field value, starting as an empty string rather than null.
     */
    private String __StringText = "";

    static {
        ProtoMessage3 instance = new ProtoMessage3();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ProtoMessage3.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage _unused) {
        // The method code is first mapped to an ordinal. Ordinal 0 returns the byte 1, 2 the
        // schema info, 3 a new instance, 4 a builder, 5 the default and 6 the parser. Any other
        // ordinal, including 1, throws NullPointerException.
        switch (HashUtils.toOrdinal(method)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new ProtoMessage3();
            case 4:
                return new ProtoMessage3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so the unlocked read sees a fully
                // built parser, and the lock ensures it is created only once.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DelegatingWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
