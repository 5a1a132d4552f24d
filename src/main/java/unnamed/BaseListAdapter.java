package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

/**
 * A list adapter over the rows it is given, compared by its callback. Its rows are RowHolders; an
 * adapter whose rows are HolderBases (KnobItemAdapter) binds them in the HolderBase overloads.
 */
public abstract class BaseListAdapter extends ListAdapter<Object, RowHolder> {
    public BaseListAdapter(DiffUtil.ItemCallback callback) {
        super(callback);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    /** The rows to show from now on. */
    public void setItems(List items) {
        submitList(items);
    }

    /** Binds every row again (a change of the adapter's modes). */
    public final void refresh() {
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        onBindViewHolder((HolderBase) holder, position);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position, List payloads) {
        if (holder instanceof HolderBase) {
            onBindViewHolder((HolderBase) holder, position, payloads);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public void onBindViewHolder(HolderBase holder, int position) {
    }

    public void onBindViewHolder(HolderBase holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }
}
