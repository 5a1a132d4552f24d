package unnamed;

/** The project's key: the root note (0 = C) and the scale mode, as the key settings screen picks them. */
public final class KeySettings {
    public final int keyName;
    public final int keyMode;

    public KeySettings(int keyName, int keyMode) {
        this.keyName = keyName;
        this.keyMode = keyMode;
    }
}
