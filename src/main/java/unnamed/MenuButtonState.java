package unnamed;

/** A toggle of the editor's bar: whether it can be used and whether it is on. */
public final class MenuButtonState {
    public final boolean enabled;
    public final boolean selected;

    public MenuButtonState(boolean enabled, boolean selected) {
        this.enabled = enabled;
        this.selected = selected;
    }
}
