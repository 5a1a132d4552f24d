/*
 * Final ContextWrapperBase subclass that adds nothing; its only constructor hands the MessageBase
 * to super.
 */
package unnamed;

public final class DelegatingWrapper3 extends ContextWrapperBase {
    public DelegatingWrapper3(MessageBase base) {
        super(base);
    }
}
