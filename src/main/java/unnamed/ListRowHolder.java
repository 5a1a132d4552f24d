package unnamed;

import android.view.View;

/** A row of the sample browser's list (SelectionAdapter in row mode). */
public abstract class ListRowHolder extends RowHolder {
    public ListRowHolder(View itemView) {
        super(itemView);
    }

    /** Shows the row; the selected row (the picked sample) is highlighted. */
    public abstract void bind(ListRow row, int selectedPosition);
}
