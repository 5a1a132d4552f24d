/*
 * Shows Entry rows in a RecyclerView and lets DiffUtil work out which rows changed when a new list
 * is submitted. Each row is inflated once, with its two text views kept in a Holder. Each bind
 * sets the row's texts and replaces its click and long-click listeners, so a recycled row never
 * keeps the callbacks of the entry it showed before.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.R;

/**
 * The rows of the projects list (name and date): a tap hands the name to onSelected, a long press
 * the position to onLongPressed.
 */
public final class ProjectsAdapter extends ListAdapter<Entry, ProjectsAdapter.Holder> {
    public final ProjectEffectHandler onSelected;
    public final ProjectEffectHandler onLongPressed;

    public ProjectsAdapter(ProjectEffectHandler onSelected, ProjectEffectHandler onLongPressed) {
        // Rows are matched by name, so two entries with the same name count as one item. A matched
        // row is rebound only when the two entries are not equal.
        super(new DiffUtil.ItemCallback<Entry>() {
            @Override
            public boolean areItemsTheSame(@NonNull Entry a, @NonNull Entry b) {
                return a.name.equals(b.name);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Entry a, @NonNull Entry b) {
                return a.equals(b);
            }
        });
        this.onSelected = onSelected;
        this.onLongPressed = onLongPressed;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Entry entry = getItem(position);
        holder.name.setText(entry.name);
        holder.date.setText(entry.date);
        // The lambda captures the entry bound here, so a tap reports the name currently shown on
        // the row.
        holder.itemView.setOnClickListener(v -> onSelected.invoke(entry.name));
        holder.itemView.setOnLongClickListener(v -> {
            // The position is read at press time rather than captured at bind time, so it stays
            // correct after rows above it move. It can be RecyclerView.NO_POSITION (-1) while the
            // row is being removed.
            onLongPressed.invoke(holder.getBindingAdapterPosition());
            // Returning true consumes the press, so no tap follows it.
            return true;
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView date;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.text_name);
            date = view.findViewById(R.id.text_date);
        }
    }
}
