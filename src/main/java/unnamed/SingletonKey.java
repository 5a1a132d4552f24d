/*
 * Key type whose instances are all equal to each other and share one constant hash.
 */
package unnamed;

public final class SingletonKey {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // An exact class match is required, so null, a subclass or any other type compares
        // unequal.
        if (!(other != null && SingletonKey.class == other.getClass())) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 16337;
    }
}
