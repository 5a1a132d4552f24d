/*
 * Holds a RecyclerView; the second constructor takes a LinearLayout as well but keeps only the
 * RecyclerView.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHolder {
    public final RecyclerView recyclerView;

    public RecyclerHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerHolder(LinearLayout linearLayout, RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
    }
}
