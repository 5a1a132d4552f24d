package unnamed;

import java.util.List;

/** The editor's lane chooser: the lane shown (0 the notes), its label and the automation lanes. */
public final class MenuItems {
    public final int selectedIndex;
    public final String label;
    public final List items;

    public MenuItems(int selectedIndex, String label, List items) {
        this.selectedIndex = selectedIndex;
        this.label = label;
        this.items = items;
    }
}
