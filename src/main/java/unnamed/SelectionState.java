/*
 * Render item that starts with scale 1, selected index -1 and an empty item list.
 */
package unnamed;

import java.util.ArrayList;

public final class SelectionState implements RenderItem {
    public int scale = 1;
    public int selectedIndex = -1;
    public final ArrayList items = new ArrayList();
}
