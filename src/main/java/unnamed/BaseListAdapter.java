package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/** A RecyclerView list adapter whose rows are ListItems, diffed by its callback. */
public abstract class BaseListAdapter extends ListAdapter<ListItem, HolderBase> {

    protected BaseListAdapter(DiffUtil.ItemCallback<ListItem> callback) {
        super(callback);
    }

    /** Binds every row again (a change of the adapter's modes). */
    public final void refresh() {
        notifyItemRangeChanged(0, getItemCount());
    }
}
