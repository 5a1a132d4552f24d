/*
 * Shows a list of names in a RecyclerView, one plain TextView row per item, inflated from
 * item_name. Binding sets a row's text and a click listener; the listener passes the row's adapter
 * position to a ListenerDispatcher of kind 21 built on this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The rows of NamePickerFragment: one name each; a tap hands the row's name to the sink
 * (ListenerDispatcher kind 21).
 */
public final class ListState extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<?> items;
    public final Function1<Object, Object> sink;

    public ListState(List<?> items, Function1<Object, Object> sink) {
        this.items = items;
        this.sink = sink;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each item must be a String, or this cast throws.
        String name = (String) items.get(position);
        ((TextView) holder.itemView).setText(name);
        // The position is read when the row is tapped, not taken from position, so a row that
        // moved since it was bound still reports where it is now.
        holder.itemView.setOnClickListener(v -> new ListenerDispatcher(this, (byte) 21).invoke(holder.getBindingAdapterPosition()));
    }
}
