/*
 * Each row is a single inflated TextView that acts as both root and text view, and its click
 * handler is attached once when the holder is created. Binding sets the text and picks one of two
 * colours, chosen by whether the row is the last item. Callers swap in a new items list and then
 * call refresh, because the adapter does not watch the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The sample browser's breadcrumbs: one text per folder from the root down, the last (the current
 * folder) in the highlight colour; a tap hands the position and text to the click listener.
 */
public final class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
    public final Function2 clickListener;
    /**
     * Replaced from outside; every element must be a String, as onBindViewHolder casts it.
     */
    public List items;

    public StringListAdapter(Function2 function2) {
        // A null listener fails here with NullPointerException, not later on a tap.
        function2.getClass();
        this.clickListener = function2;
        // Starts empty, so getItemCount is 0 until items is replaced.
        this.items = Collections.emptyList();
    }

    /** A breadcrumb tap hands only its position on (the sample picker's navigation listener). */
    public StringListAdapter(Function1 listener) {
        this((position, text) -> listener.invoke(position));
    }

    /** Shows items anew after they were replaced. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(StringViewHolder holder, int i) {
        // Positions outside the list leave the row's old text and colour unchanged.
        if (i >= 0 && i < this.items.size()) {
            // With three items only position 2 counts as last and takes lastItemColor.
            boolean z = i == this.items.size() - 1;
            String str = (String) this.items.get(i);
            str.getClass();
            TextItemBinding binding = holder.binding;
            binding.textView.setText(str);
            if (z) {
                binding.textView.setTextColor(holder.lastItemColor);
            } else {
                binding.textView.setTextColor(holder.normalColor);
            }
        }
    }

    @Override
    public final StringViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The first colour becomes normalColor and the second lastItemColor, matching the holder's
        // argument order.
        int color = viewGroup.getContext().getColor(2131099737);
        int color2 = viewGroup.getContext().getColor(2131099735);
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493145, viewGroup, false);
        // A null inflation result ends in NullPointerException naming rootView.
        if (inflate != null) {
            TextView textView = (TextView) inflate;
            return new StringViewHolder(new TextItemBinding(textView, textView), this.clickListener, color, color2);
        }
        throw new NullPointerException("rootView");
    }

    /** The views of one breadcrumb. */
    public static final class TextItemBinding {
        public final TextView rootView;
        public final TextView textView;

        public TextItemBinding(TextView rootView, TextView textView) {
            this.rootView = rootView;
            this.textView = textView;
        }
    }

    public static final class StringViewHolder extends RecyclerView.ViewHolder {
        public final TextItemBinding binding;
        public final int normalColor;
        public final int lastItemColor;

        public StringViewHolder(TextItemBinding binding, Function2 clickListener, int normalColor, int lastItemColor) {
            super(binding.rootView);
            this.binding = binding;
            this.normalColor = normalColor;
            this.lastItemColor = lastItemColor;
            // Position and text are read at tap time, not at bind time; the position is
            // RecyclerView.NO_POSITION while the holder is not bound to an adapter.
            binding.rootView.setOnClickListener(v -> clickListener.invoke(getBindingAdapterPosition(), binding.textView.getText().toString()));
        }
    }
}
