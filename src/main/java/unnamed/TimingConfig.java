/*
 * Message type built on h17 holding a timeout and a minimum and maximum delay, with a shared
 * default instance registered in the static block. v answers the base class's requests, picked by
 * g60.w(method), through a nested if chain.
 */
package unnamed;

public final class TimingConfig extends h17 {
    private static final TimingConfig DEFAULT_INSTANCE = new TimingConfig();
    private static volatile k27 PARSER;
    private int bitField0;
    /**
     * Defaults are a timeout of −1 and both delays at 1000 ms; no setters are declared here.
     */
    private long timeoutMillis = -1L;
    private int minDelayMs = 1000;
    private int maxDelayMs = 1000;

    static {
        h17.t(TimingConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object v(int method, h17 h) {
        // Codes 0, 2, 3, 4, 5 and 6 are handled, and any other code reaches throw null.
        int i = g60.w(method);
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                throw null;
                            } else {
                                k27 parser = PARSER;
                                if (parser == null) {
                                    synchronized (TimingConfig.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            // Double-checked locking: the volatile PARSER lets
                                            // other threads see the parser only once it is fully
                                            // built.
                                            parser = new g17(DEFAULT_INSTANCE);
                                            PARSER = parser;
                                        }
                                    }
                                }

                                return parser;
                            }
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new wf4(DEFAULT_INSTANCE);
                    }
                } else {
                    return new TimingConfig();
                }
            } else {
                // Field table passed to o27 together with the default instance.
                Object[] oBjects = new Object[]{"", "", "", uf4.m, "", uf4.m};
                TimingConfig natifyFun = DEFAULT_INSTANCE;
                return new o27(natifyFun, "", oBjects);
            }
        } else {
            // Code 0 always returns the byte 1.
            return (byte) 1;
        }
    }
}
