package unnamed;

/** A preset of the Simplicity sound selector: its id (path) and name. */
public final class SoundPreset {
    public final String id;
    public final String name;

    public SoundPreset(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
