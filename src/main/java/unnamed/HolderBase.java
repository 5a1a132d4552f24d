package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row holder of a BaseListAdapter. */
public abstract class HolderBase extends RecyclerView.ViewHolder {

    protected HolderBase(View itemView) {
        super(itemView);
    }
}
