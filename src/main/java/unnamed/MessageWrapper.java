/*
 * Adds nothing to MessageBuilderBase; it only passes the given message to its constructor.
 */
package unnamed;

public final class MessageWrapper extends MessageBuilderBase {
    public MessageWrapper(GeneratedMessage message) {
        super(message);
    }
}
