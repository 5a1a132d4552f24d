/*
 * Describes a named primitive with a kind and no elements: the element count is zero and every
 * per-element query throws IllegalStateException naming the descriptor.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

// Descriptor for primitive types (no elements)
public final class PrimitiveDescriptor implements Descriptor {
    public final String name;
    public final PrimitiveKind kind;

    public PrimitiveDescriptor(String name, PrimitiveKind kind) {
        this.name = name;
        // Kind is required non-null, which hashCode and getKind rely on; name is stored as given.
        this.kind = Objects.requireNonNull(kind, "kind");
    }

    @Override
    public Descriptor getElementDescriptor(int i) {
        throwNoElements();
        // Unreachable, since throwNoElements always throws; it only satisfies the compiler's need
        // for a return or throw.
        throw null;
    }

    @Override
    public boolean isElementOptional(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public int getElementCount() {
        return 0;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getElementName(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public int elementIndex(String name) {
        // A null name fails with NullPointerException before the element error is raised.
        Objects.requireNonNull(name, "name");
        throwNoElements();
        throw null;
    }

    @Override
    public List getElementAnnotations(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public SerialKind getKind() {
        return kind;
    }

    public void throwNoElements() {
        throw new IllegalStateException("Primitive descriptor " + name + " does not have elements");
    }

    @Override
    public String toString() {
        return "PrimitiveDescriptor(" + name + ")";
    }

    @Override
    public int hashCode() {
        int hash = name.hashCode();
        // Combines as kind hash times 31 plus name hash; both fields take part, matching equals.
        return kind.hashCode() * 31 + hash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrimitiveDescriptor)) return false;
        PrimitiveDescriptor o = (PrimitiveDescriptor) other;
        return name.equals(o.name) && MiscUtils2.equalsNullSafe(kind, o.kind);
    }
}
