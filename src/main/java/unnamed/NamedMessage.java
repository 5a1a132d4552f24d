/*
 * Holds a name string and a bit field; its framework behaviour lives in v, which dispatches on
 * HashUtils.methodIndex(n). Depending on the index, v returns the byte 1, an o27 built from the
 * default instance, a fresh instance, a NamedMessageBuilder, the shared default instance or a
 * lazily created parser. newBuilder obtains its builder through the default instance's q method.
 */
package unnamed;

public final class NamedMessage extends h17 {
    private int bitField;
    private String name = "";
    private static final NamedMessage DEFAULT_INSTANCE;

    public final void setName(String name) {
        // Bit 0 of bitField records that a name was set, independently of the value stored.
        this.bitField |= 1;
        this.name = name;
    }

    @Override
    public final Object v(int n, h17 message) {
        switch (HashUtils.methodIndex(n)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objects = new Object[2];
                objects[0] = "";
                objects[1] = "";
                NamedMessage namedMessage = DEFAULT_INSTANCE;
                return new o27(namedMessage, "", objects);
            }
            case 3: {
                return new NamedMessage();
            }
            case 4: {
                return new NamedMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser messageParser = NamedMessage.parser;
                // The same double-checked locking as the labeled message: the volatile field is
                // rechecked under the class lock before a single DelegatingWrapper is stored.
                if (messageParser == null) {
                    MessageParser created;
                    synchronized (NamedMessage.class) {
                        created = NamedMessage.parser;
                        if (created == null) {
                            NamedMessage namedMessage = DEFAULT_INSTANCE;
                            created = new DelegatingWrapper(namedMessage);
                            NamedMessage.parser = created;
                        }
                    }
                    return created;
                }
                return messageParser;
            }
        }
        // Unhandled indices throw NullPointerException via throw null.
        throw null;
    }

    private static volatile MessageParser parser;

    public static NamedMessageBuilder newBuilder() {
        return (NamedMessageBuilder) DEFAULT_INSTANCE.q();
    }

    static {
        DEFAULT_INSTANCE = new NamedMessage();
        h17.t(NamedMessage.class, DEFAULT_INSTANCE);
    }
}
