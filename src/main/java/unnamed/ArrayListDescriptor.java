/*
 * Element-list descriptor that names its type kotlin.collections.ArrayList and passes the wrapped
 * descriptor to its parent.
 */
package unnamed;

public final class ArrayListDescriptor extends ElementListDescriptor {

    @Override
    public final String getTypeName() {
        return "kotlin.collections.ArrayList";
    }

    public ArrayListDescriptor(Descriptor descriptor) {
        super(descriptor);
    }
}
