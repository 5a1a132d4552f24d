/*
 * DiffUtil is told rows are the same item only when they are equal, so a row whose value changes
 * counts as one row removed and another inserted, never as one row changed.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.DiffUtil;

/** Compares list rows by value (the rows are data classes). */
public final class ItemComparator extends DiffUtil.ItemCallback<Object> {
    public final byte kind;

    public ItemComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    @SuppressLint("DiffUtilEquals")
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
