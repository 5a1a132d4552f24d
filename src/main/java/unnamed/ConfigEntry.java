/*
 * Mutable holder of a named entry's enabled and locked flags, timestamp and owning VideoEvent; the
 * constructor clears every field except name.
 */
package unnamed;

public final class ConfigEntry {
    public boolean isEnabled;
    public String name;
    public boolean isLocked;
    public long timestamp;
    public VideoEvent owner;

    public ConfigEntry() {
        this.isEnabled = false;
        this.isLocked = false;
        this.timestamp = 0L;
        this.owner = null;
    }

}
