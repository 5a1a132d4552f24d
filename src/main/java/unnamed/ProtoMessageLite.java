/*
 * Lite message class whose single shared default instance is registered in the static initialiser.
 * All message operations go through dispatchOp, which serves the default instance, new instances,
 * builder-style wrappers, field info and a lazily created parser.
 */
package unnamed;

public final class ProtoMessageLite extends GeneratedMessage {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private int bitField;
    private long timestamp;
    private int count;
    private ByteString payload;
    /**
     * volatile so that the unlocked first read in dispatchOp sees a fully published parser.
     */
    private static volatile MessageParser PARSER;

    static {
        DEFAULT_INSTANCE = new ProtoMessageLite();
        ProtoMessageLite.registerDefaultInstance(ProtoMessageLite.class, DEFAULT_INSTANCE);
    }

    public ProtoMessageLite() {
        payload = ByteString.EMPTY;
    }

    @Override
    public final Object dispatchOp(final int operation, final GeneratedMessage arg) {
        // The operation is mapped to an ordinal. Ordinal 0 returns 1, 2 returns field info built
        // from the default instance, 3 returns a new message, 4 a wrapper, 5 the default and 6 the
        // parser. Any other ordinal, 1 included, reaches throw null, which throws
        // NullPointerException.
        final int typeWrapper = HashUtils.ordinalOf(operation);
        switch (typeWrapper) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] objects = { "", "", FieldTypes.VALUE_VERIFIER, "", "" };
                final ProtoMessageLite message = DEFAULT_INSTANCE;
                return new RawMessageInfo(message, "",
                        objects);
            }
            case 3: {
                return new ProtoMessageLite();
            }
            case 4: {
                return new ImmutableWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the field is checked again under the class lock, so only
                // one parser is ever stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageLite.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DelegatingWrapper proxy = new DelegatingWrapper(DEFAULT_INSTANCE);
                            PARSER = proxy;
                            parser = (MessageParser) proxy;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }
}
