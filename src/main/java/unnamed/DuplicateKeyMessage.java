/*
 * Holds a key and the two values that clashed under it, and builds, but does not throw, an
 * IllegalArgumentException naming both entries.
 */
package unnamed;

public final class DuplicateKeyMessage {

    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyMessage(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException toException() {
        String s = String.valueOf(key);
        String s2 = String.valueOf(firstValue);
        String s3 = String.valueOf(key);
        String s4 = String.valueOf(secondValue);
        int length = s.length();
        int length2 = s2.length();
        int length3 = s3.length();
        // The capacity equals the final length: the 32-character prefix plus "=", " and " and "="
        // give 39 fixed characters. Key k with values 1 and 2 gives "Multiple entries with same
        // key: k=1 and k=2", and null parts print as "null" through String.valueOf.
        IllegalArgumentException e = new IllegalArgumentException(new StringBuilder(length3 + 33 + length + 5 + length2 + 1 + s4.length()).append("Multiple entries with same key: ").append(s).append("=").append(s2).append(" and ").append(s3).append("=").append(s4).toString());
        return e;
    }
}
