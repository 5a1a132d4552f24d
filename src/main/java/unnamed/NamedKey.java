/*
 * A RenderKey whose equality, hash and text are its string's, so keys with equal strings are
 * interchangeable. A null value makes hashCode throw, and so does equals when compared against
 * another NamedKey.
 */
package unnamed;

public final class NamedKey implements RenderKey {

    public final String value;

    public NamedKey(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NamedKey)) {
            return false;
        }
        return value.equals(((NamedKey)other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
