/*
 * Message type built on h17 with a shared default instance, registered in the static block, and a
 * lazily created parser. Setters record which optional fields were set as bits in bitField0, and v
 * answers the base class's requests, picked by g60.w(method).
 */
package unnamed;

public final class RuleSetMessage extends h17 {
    private static final RuleSetMessage DEFAULT_INSTANCE = new RuleSetMessage();
    private static volatile k27 PARSER;
    /**
     * Bit 1 marks payload, bit 2 mode and bit 4 size as set.
     */
    private int bitField0;
    private o17 rules = n27.w;
    private u07 payload = u07.t;
    /**
     * Both start at 1, and their setters store the given value minus one.
     */
    private int mode = 1;
    private int size = 1;

    static {
        h17.t(RuleSetMessage.class, DEFAULT_INSTANCE);
    }

    public static kh4 newBuilder() {
        return (kh4)DEFAULT_INSTANCE.q();
    }

    public final void addRule(s07 rule) {
        // getClass() throws NullPointerException for a null rule before anything changes.
        rule.getClass();
        o17 current = this.rules;
        // Copy into a mutable list before the first write
        if (!((l07)current).s) {
            // The copy gets room for twice the current count, e.g. 3 rules give capacity 6.
            int capacity = current.size() << 1;
            o17 copy = current.C(capacity);
            this.rules = copy;
        }

        o17 target = this.rules;
        target.add(rule);
    }

    public final void setPayload(s07 payload) {
        payload.getClass();
        this.bitField0 |= 1;
        this.payload = payload;
    }

    public final void setMode(int mode) {
        // Example: setMode(3) stores 2 and sets bit 2.
        this.mode = mode - 1;
        this.bitField0 |= 2;
    }

    public final void setSize(int size) {
        this.size = size - 1;
        this.bitField0 |= 4;
    }

    @Override
    public final Object v(int method, h17 h) {
        switch(g60.w(method)) {
            case 0:
                return (byte)1;
            case 2:
                // Field table handed to o27 along with the default instance.
                Object[] objects = new Object[]{"", "", "", "", uf4.n, "", uf4.l};
                RuleSetMessage defaultInstance = DEFAULT_INSTANCE;
                return new o27(defaultInstance, "", objects);
            case 3:
                return new RuleSetMessage();
            case 4:
                return new kh4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                k27 parser = PARSER;
                if (parser == null) {
                    synchronized (RuleSetMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Double-checked locking: PARSER is volatile, so a parser created
                            // inside the lock is seen fully built by other threads.
                            parser = new g17(DEFAULT_INSTANCE);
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
