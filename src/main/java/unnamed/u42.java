/*
 * Value key made of two required classes and an optional third, equal only to objects of exactly
 * the class u42. equals and hashCode both dereference a and b, so those must be set, while a null
 * c matches only another null c. toString lists the first two classes and leaves c out.
 */
package unnamed;

import java.util.Objects;

public final class u42 {
    public Class a;
    public Class b;
    public Class c;

    public u42(Class firstClass, Class secondClass, Class optionalClass) {
        this.a = firstClass;
        this.b = secondClass;
        this.c = optionalClass;
    }

    public u42() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        Class otherClass = other.getClass();
        Class keyClass = u42.class;
        if (keyClass != otherClass) return false;
        u42 key = (u42)other;
        if (!(this.a.equals(key.a))) {
            return false;
        }
        if (!(this.b.equals(key.b))) {
            return false;
        }
        if (!Objects.equals(this.c, key.c)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (a * 31 + b) * 31 plus c's hash, with 0 added for a null c.
        int hash = (this.a.hashCode() * 31 + this.b.hashCode()) * 31;
        Class third = this.c;
        return hash + (third != null ? third.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.a + ", second=" + this.b + "}";
    }
}
