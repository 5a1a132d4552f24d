package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares the rows of a list: kind 1 the fx chain's (an effect row is the same row while its
 * effect id is; its contents when all it shows is equal).
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<ListItem> {
    public final byte kind;

    public ItemDiffCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(@NonNull ListItem oldItem, @NonNull ListItem newItem) {
        if (oldItem instanceof KnobItem && newItem instanceof KnobItem) {
            return ((KnobItem) oldItem).model.index == ((KnobItem) newItem).model.index;
        }
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(@NonNull ListItem oldItem, @NonNull ListItem newItem) {
        return oldItem.equals(newItem);
    }
}
