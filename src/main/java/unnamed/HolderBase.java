package unnamed;

import android.view.View;

/** A row holder of a BaseListAdapter whose rows bind in its HolderBase overloads (KnobItemAdapter). */
public abstract class HolderBase extends RowHolder {

    protected HolderBase(View itemView) {
        super(itemView);
    }
}
