/*
 * Message type with a bit-field int and three long fields, each starting at -1. It is registered
 * with h17 at class load under its shared default instance. v maps its argument through
 * HashUtils.w and, by the resulting code, returns a fixed byte, an o27 schema, a new empty
 * instance, a wf4 around the default instance, the default instance itself, or a lazily created
 * parser.
 */
package unnamed;

public final class PerfSample extends h17 {

    private static volatile MessageParser PARSER;

    private static final PerfSample DEFAULT_INSTANCE;

    private int bitField0;

    private long firstValue = -1L;

    private long secondValue = -1L;

    private long thirdValue = -1L;

    static {
        PerfSample defaultInstance = new PerfSample();
        DEFAULT_INSTANCE = defaultInstance;
        h17.t(PerfSample.class, defaultInstance);
    }

    @Override
    public final Object v(int methodToInvoke, h17 arg1) {
        switch (HashUtils.w(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                return new o27(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new PerfSample();
            case 4:
                return new wf4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the class: the volatile field makes a parser stored by
                // another thread visible to the unlocked read. The second read inside the lock
                // stops concurrent first callers from each storing their own DelegatingWrapper.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PerfSample.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DelegatingWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Any other code, such as 1, ends in throw null, which raises a NullPointerException.
            default:
                throw null;
        }
    }
}
