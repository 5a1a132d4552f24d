/*
 * Holds one WrappedMessage behind the MessageParser interface. The message is set once in the
 * constructor.
 */
package unnamed;

public final class DelegatingWrapper implements MessageParser {
    public final WrappedMessage delegate;

    static {
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        int defaultValue = SchemaDefaults.VALUE;
    }

    public DelegatingWrapper(WrappedMessage delegate) {
        this.delegate = delegate;
    }
}
