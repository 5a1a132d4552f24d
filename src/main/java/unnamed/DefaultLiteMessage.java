/*
 * Concrete LiteMessageBase that adds nothing; both constructors defer to the superclass.
 */
package unnamed;

public final class DefaultLiteMessage extends LiteMessageBase {
    public DefaultLiteMessage(MessagePrototype i) {
        super(i);
    }

    public DefaultLiteMessage() {
    }
}
