/*
 * Holds one list of items; the constructor stores the caller's list itself.
 */
package unnamed;

import java.util.List;

public final class SelectionList {
    public final List items;

    public SelectionList(List list) {
        this.items = list;
    }
}
