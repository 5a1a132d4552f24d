/*
 * Lets a caller query and set one item's selected state.
 */
package unnamed;

public interface SelectionCallback {
    boolean isItemSelected(SelectableItem item);

    void setItemSelected(SelectableItem item, boolean isSelected);
}
