/*
 * A named entry with a fixed enabled flag, a parent group and a timestamp, whose numeric value
 * subclasses supply.
 */
package unnamed;

public abstract class NamedValue {
    public final String name;
    public final boolean enabled;
    public Group parent;
    public long timestamp;

    public NamedValue(String name, boolean enabled) {
        // Throws NullPointerException at once for a null name.
        name.getClass();
        this.name = name;
        this.enabled = enabled;
        // Starts at -1 until a timestamp is assigned.
        this.timestamp = -1L;
    }

    @Override
    public final String toString() {
        return name;
    }

    public abstract long getValue();
}
