/*
 * Mutable holder pairing an Entry with an int index; it has no behavior.
 */
package unnamed;

public final class EntryHolder {

    public Entry entry;
    public int index;
}
