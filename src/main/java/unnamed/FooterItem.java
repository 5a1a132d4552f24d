package unnamed;

/** The fx chain list's footer row: adds an effect. */
public final class FooterItem implements ListItem {
    public static final FooterItem INSTANCE = new FooterItem();

    private FooterItem() {
    }
}
