package unnamed;

/** The fx chain list's header row. */
public final class HeaderItem implements ListItem {
    public static final HeaderItem INSTANCE = new HeaderItem();

    private HeaderItem() {
    }
}
