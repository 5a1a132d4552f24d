/*
 * Keeps its framework behaviour in v, which dispatches on HashUtils.methodIndex(n). Depending on
 * the index it returns the byte 1, an o27 built from the default instance and a constant table
 * that includes EnumVerifiers.valueVerifier, a fresh instance, a LabeledMessageBuilder, the shared
 * default instance or a lazily created parser.
 */
package unnamed;

public final class LabeledMessage extends h17 {
    private String label;
    private int value;
    private static final LabeledMessage DEFAULT_INSTANCE;
    private int bitField;

    @Override
    public final Object v(int n, h17 message) {
        switch (HashUtils.methodIndex(n)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objects = new Object[4];
                objects[0] = "";
                objects[1] = "";
                objects[2] = EnumVerifiers.valueVerifier;
                objects[3] = "";
                LabeledMessage labeledMessage = DEFAULT_INSTANCE;
                return new o27(labeledMessage, "", objects);
            }
            case 3: {
                return new LabeledMessage();
            }
            case 4: {
                return new LabeledMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser messageParser = LabeledMessage.parser;
                // Double-checked locking: the volatile parser is read once without a lock, then
                // rechecked under the class lock, so only one DelegatingWrapper around the default
                // instance is stored.
                if (messageParser == null) {
                    MessageParser created;
                    synchronized (LabeledMessage.class) {
                        created = LabeledMessage.parser;
                        if (created == null) {
                            LabeledMessage labeledMessage = DEFAULT_INSTANCE;
                            created = new DelegatingWrapper(labeledMessage);
                            LabeledMessage.parser = created;
                        }
                    }
                    return created;
                }
                return messageParser;
            }
        }
        // Any other index throws NullPointerException, which is what throw null does.
        throw null;
    }

    private static volatile MessageParser parser;

    static {
        // The default instance must exist before it is passed to h17.t together with the class.
        DEFAULT_INSTANCE = new LabeledMessage();
        h17.t(LabeledMessage.class, DEFAULT_INSTANCE);
    }

    public LabeledMessage() {
        this.label = "";
    }

}
