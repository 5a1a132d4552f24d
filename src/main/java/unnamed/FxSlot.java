package unnamed;

/** The effect in a chain slot, by its name. */
public final class FxSlot {
    public final String name;

    public FxSlot(String name) {
        this.name = name;
    }
}
