/*
 * Passes the message to the ContextWrapperBase constructor and adds nothing.
 */
package unnamed;

public final class WrappingHandlerAdapter extends ContextWrapperBase {
    public WrappingHandlerAdapter(GeneratedMessage message) {
        super(message);
    }
}
