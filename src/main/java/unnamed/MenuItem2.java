package unnamed;

/** One entry of a popup menu: the option id handed back on a tap, and its title. */
public final class MenuItem2 {
    public final int id;
    public final String label;

    public MenuItem2(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
