/*
 * Shows a list of store entries. Each position's object is turned into a StoreItem whose fields
 * fill the row's texts and button labels, and the object itself is handed back to onPreview or
 * onDownload when a button is tapped. The adapter only reads items and filter; a caller sets them
 * and then calls refresh to redraw all rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * The rows of a store (StoreProject or ExpansionPack, through StoreItem): name, description and
 * size, a preview button (Stop while its preview plays: filter holds that URL) and a button that
 * downloads the item, or opens it once downloaded.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    /**
     * Starts empty, so getItemCount is 0 until a list is assigned; assigning a list notifies
     * nothing, so refresh must follow.
     */
    public List<?> items = Collections.emptyList();
    /**
     * Compared with each row's previewUrl to pick Stop or Preview; null marks no row as playing.
     */
    public String filter;
    public final Function1<Object, Object> onPreview;
    public final Function1<Object, Object> onDownload;

    public ItemAdapter(Function1<Object, Object> onPreview, Function1<Object, Object> onDownload) {
        this.onPreview = onPreview;
        this.onDownload = onDownload;
    }

    /**
     * Rebinds every row, so a new items list or filter value shows everywhere at once.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        StoreItem row = StoreItem.of(item);
        holder.name.setText(row.name);
        holder.details.setText(row.description + " · " + row.size);
        // The null check matters because Objects.equals(null, null) is true: without it, a row
        // with no previewUrl would show Stop whenever nothing plays.
        boolean playing = filter != null && Objects.equals(filter, row.previewUrl);
        holder.preview.setText(playing ? R.string.store_stop : R.string.store_preview);
        holder.preview.setVisibility(row.previewPath == null ? View.GONE : View.VISIBLE);
        // Captures the bound object, not the position, so the callback gets the item this row
        // showed when it was bound.
        holder.preview.setOnClickListener(v -> onPreview.invoke(item));
        holder.download.setText(row.downloaded ? R.string.store_open : R.string.store_download);
        holder.download.setOnClickListener(v -> onDownload.invoke(item));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView details;
        final Button preview;
        final Button download;

        /**
         * Looks up the four views once per inflated row, so each bind sets them without searching
         * the view tree.
         */
        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.text_store_name);
            details = view.findViewById(R.id.text_store_details);
            preview = view.findViewById(R.id.btn_store_preview);
            download = view.findViewById(R.id.btn_store_download);
        }
    }
}
