package unnamed;

import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

/** A list adapter over the rows it is given, compared by the item comparator. */
public abstract class BaseListAdapter extends ListAdapter<Object, RowHolder> {
    public BaseListAdapter(ItemComparator comparator) {
        super(comparator);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    /** The rows to show from now on. */
    public void setItems(List items) {
        submitList(items);
    }
}
