/*
 * A map entry with a null key and a mutable value tied to an owning EntryMap. setValue runs the
 * owner's checkMutable before touching the value, so if that check throws, the old value stays.
 * equals and hashCode follow the Map.Entry rules for a null key. An entry is equal to any entry
 * with a null key and an equal value, and its hash is the value's hash, or 0 for a null value.
 */
package unnamed;

import java.util.Map;

/**
 * Map entry whose key is always null.
 * This class is not serializable.
 */
public final class NullKeyEntry implements Map.Entry, Comparable {
    public final EntryMap owner;
    public Object value;

    public NullKeyEntry(EntryMap owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return null;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        owner.checkMutable();
        Object oldValue = value;
        value = newValue;
        return oldValue;
    }

    @Override
    public int compareTo(Object o) {
        // The cast runs first, so a non-NullKeyEntry argument throws ClassCastException, and any
        // other argument, null included, throws NullPointerException.
        NullKeyEntry other = (NullKeyEntry) o;
        // The keys are null, so they cannot be compared.
        throw new NullPointerException();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }

        Map.Entry other = (Map.Entry) o;
        return other.getKey() == null
                && (value == null
                        ? other.getValue() == null
                        : value.equals(other.getValue()));
    }

    @Override
    public int hashCode() {
        int result = 0;
        result += value == null ? 0 : value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Concatenating null prints the text "null", so a value of 5 gives "null=5".
        return null + "=" + value;
    }
}
