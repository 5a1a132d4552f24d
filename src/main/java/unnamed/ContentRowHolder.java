package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A sample row: its name, with the collection it is from below; a tap hands the row's position
 * to the primary action (the sample is picked), the play button to the secondary (it plays once).
 * The picked sample's row shows selected.
 */
public final class ContentRowHolder extends ListRowHolder {
    public final FormatBuilder binding;

    public ContentRowHolder(FormatBuilder binding, ItemAction primary, ItemAction secondary) {
        super((View) binding.fourth);
        this.binding = binding;
        itemView.setOnClickListener(v -> primary.invoke(getBindingAdapterPosition()));
        ((View) binding.first).setOnClickListener(v -> secondary.invoke(getBindingAdapterPosition()));
    }

    @Override
    public void bind(ListRow row, int selectedPosition) {
        FileRow file = (FileRow) row;
        TextView name = (TextView) binding.third;
        name.setText(file.details == null ? file.name : file.name + "\n" + file.details);
        itemView.setSelected(selectedPosition == currentPosition());
        ((View) binding.second).setVisibility(selectedPosition == currentPosition() ? View.VISIBLE : View.INVISIBLE);
    }
}
