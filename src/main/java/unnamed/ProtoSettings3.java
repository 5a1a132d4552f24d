/*
 * Message with two int fields, a status stored as its enum number and a plain value, with builders
 * obtained from newBuilder. dynamicMethod answers requests by the index HashUtils.methodIndex
 * gives. It returns the lazily created parser, the default instance, a new builder, a new
 * instance, message info, or the byte 1 for index 0. The static block creates and registers
 * DEFAULT_INSTANCE, which newBuilder and dynamicMethod use.
 */
package unnamed;

public final class ProtoSettings3 extends GeneratedMessage {
    private static final ProtoSettings3 DEFAULT_INSTANCE;

    private static volatile MessageParser PARSER;

    private int status_;

    private int value_;

    public static ProtoSettings3Builder newBuilder() {
        return (ProtoSettings3Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoSettings3 getDefaultInstance() {
        return ProtoSettings3.DEFAULT_INSTANCE;
    }

    public final int getValue() {
        return this.value_;
    }

    public final void setStatus(final SettingsStatus a) {
        // Stores only the enum's number; getStatus maps it back.
        this.status_ = a.getNumber();
    }

    public final void setValue(final int value_) {
        this.value_ = value_;
    }

    @Override
    public final Object dynamicMethod(final int i, final GeneratedMessage message) {
        final int w = HashUtils.methodIndex(i);
        switch (w) {
            default: {
                // Any index not handled below ends in a NullPointerException from throw null.
                throw null;
            }
            case 6: {
                final MessageParser parser_;
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again under the class lock, so one DelegatingWrapper is created and published.
                if ((parser_ = ProtoSettings3.PARSER) == null) {
                    synchronized (ProtoSettings3.class) {
                        MessageParser parser2;
                        if ((parser2 = ProtoSettings3.PARSER) == null) {
                            parser2 = new DelegatingWrapper(ProtoSettings3.DEFAULT_INSTANCE);
                            ProtoSettings3.PARSER = parser2;
                        }
                        return parser2;
                    }
                }
                return parser_;
            }
            case 5: {
                return ProtoSettings3.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoSettings3Builder(ProtoSettings3.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoSettings3();
            }
            case 2: {
                return new RawMessageInfo(ProtoSettings3.DEFAULT_INSTANCE, "", new Object[] { "", "" });
            }
            case 0: {
                return (byte)1;
            }
        }
    }

    public final SettingsStatus getStatus() {
        final SettingsStatus b = SettingsStatus.forNumber(this.status_);
        if (b == null) {
            // A stored number with no matching SettingsStatus reads as UNRECOGNIZED rather than
            // null.
            return SettingsStatus.UNRECOGNIZED;
        }
        return b;
    }

    static {
        // Runs at class initialisation, so DEFAULT_INSTANCE is set before any static method here
        // reads it.
        registerDefaultInstance((Class)ProtoSettings3.class, (GeneratedMessage)(DEFAULT_INSTANCE = new ProtoSettings3()));
    }
}
