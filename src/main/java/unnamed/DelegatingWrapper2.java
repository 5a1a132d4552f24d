/*
 * Concrete StreamWrapperBase that only hands the generated message to its superclass.
 */
package unnamed;

public final class DelegatingWrapper2 extends StreamWrapperBase {
    public DelegatingWrapper2(GeneratedLiteMessage generatedMessage) {
        super(generatedMessage);
    }
}
