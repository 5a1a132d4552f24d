package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the app's list adapters. */
public abstract class RowHolder extends RecyclerView.ViewHolder {
    public RowHolder(View itemView) {
        super(itemView);
    }

    /** The row's place in the adapter now. */
    public final int currentPosition() {
        return getBindingAdapterPosition();
    }
}
