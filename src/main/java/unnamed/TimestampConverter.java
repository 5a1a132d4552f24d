/*
 * Single-method interface turning one long timestamp into another long.
 */
package unnamed;

public interface TimestampConverter {
    public long convertTimestamp(long value);
}
