/*
 * Property reference for a synthetic Java property that reports itself as its own reflected form.
 * Before any call it checks reflection support and stops with an error message either way.
 */
package unnamed;

public final class SyntheticPropertyReference extends mh2 implements zq1, ec1 {
    public SyntheticPropertyReference(Object receiver, Class owner, String name, String signature, int flags){
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final wq1 d() {
        return this;
    }

    public final void ensureReflectionSupported() {
        // If y is false, the check is passed to the reflected object; reaching this object itself
        // throws y60.
        if (!y) {
            wq1 reflected = this.g();
            if (reflected != this) {
                ((SyntheticPropertyReference)reflected).ensureReflectionSupported();
            } else {
                throw new y60("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
            }
        } else {
            // If y is true, a message saying synthetic Java properties are not supported for
            // reflection is passed to c.n.
            c.n("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        // The support check runs first, so a caller sees its error before anything else.
        this.ensureReflectionSupported();
        throw null;
    }
}
