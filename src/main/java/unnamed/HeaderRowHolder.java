package unnamed;

import android.view.View;
import android.widget.TextView;

/** A folder row: its name; a tap hands the row's position to the action (the folder opens). */
public final class HeaderRowHolder extends ListRowHolder {
    public final ReviewFlow binding;

    public HeaderRowHolder(ReviewFlow binding, ItemAction action) {
        super((View) binding.first);
        this.binding = binding;
        itemView.setOnClickListener(v -> action.invoke(getBindingAdapterPosition()));
    }

    @Override
    public void bind(ListRow row, int selectedPosition) {
        ((TextView) binding.second).setText(((FolderRow) row).name);
    }
}
