/*
 * A protobuf-lite-style message with three ByteString fields and a presence bit field. dispatch
 * maps the runtime's method code to a kind and answers with message info, a new instance, a
 * builder, the shared default instance or a lazily created parser.
 */
package unnamed;

public final class ProtoSettings2 extends GeneratedMessage {

    private static volatile MessageParser PARSER;
    private static final ProtoSettings2 DEFAULT_INSTANCE = new ProtoSettings2();
    private int bitField;
    private ByteString firstField = ByteString.EMPTY;
    /**
     * Each initializer copies the field before it, so all three start as ByteString.EMPTY.
     */
    private ByteString secondField = this.firstField;
    private ByteString thirdField = this.secondField;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoSettings2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int methodToExecute, GeneratedMessage arg1) {
        int kind = HashUtils.kindOf(methodToExecute);
        if (kind != 0) {
            if (kind == 2) {
                Object[] fieldNames = {"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
            } else if (kind == 3) {
                return new ProtoSettings2();
            } else if (kind == 4) {
                return new GeneratedBuilder(DEFAULT_INSTANCE);
            } else if (kind == 5) {
                return DEFAULT_INSTANCE;
            } else if (kind == 6) {
                // Double-checked locking on the volatile PARSER makes concurrent callers share a
                // single parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    MessageParser created;
                    synchronized (ProtoSettings2.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new DelegatingWrapper(DEFAULT_INSTANCE);
                            PARSER = created;
                        }
                    }
                    return created;
                }
                return parser;
            } else {
                // Any other kind throws a NullPointerException.
                throw null;
            }
        }
        // Kind 0 answers with the byte 1.
        return (byte) 1;
    }
}
