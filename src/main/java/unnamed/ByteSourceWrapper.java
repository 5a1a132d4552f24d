/*
 * Passes an h17 value straight to the ContextWrapperBase constructor and adds nothing.
 */
package unnamed;

public final class ByteSourceWrapper extends ContextWrapperBase {
    public ByteSourceWrapper(h17 message) {
        super(message);
    }
}
