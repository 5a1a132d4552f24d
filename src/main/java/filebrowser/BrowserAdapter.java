/*
 * Adapts a BrowserEngine to a list. The count and items come straight from the engine, and each
 * row shows an entry's name, with folders passed through BrowserEngine.label and given a trailing
 * "/". Only files (type 1) show the Load button. Every button shares one click listener.
 */
package filebrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.browser.BrowserEngine;

/**
 * The rows of BrowserView's list: the engine's folders and files by name; a file's Load button
 * goes to the listener (the view, which finds the row's position).
 */
public class BrowserAdapter extends BaseAdapter {
    private final Context context;
    private final BrowserEngine engine;
    private final View.OnClickListener loadListener;

    public BrowserAdapter(Context context, BrowserEngine engine, View.OnClickListener loadListener) {
        this.context = context;
        this.engine = engine;
        this.loadListener = loadListener;
    }

    @Override
    public int getCount() {
        return engine.getCount();
    }

    @Override
    public Object getItem(int position) {
        return engine.getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different entry once the engine's
        // contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one, which is why every field below is set on each
        // call.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_browser, parent, false);
        BrowserEntry entry = engine.getEntry(position);
        ((TextView) row.findViewById(R.id.textEntryName)).setText(
                entry.getType() == 0 ? BrowserEngine.label(entry.getName()) + "/" : entry.getName());
        View load = row.findViewById(R.id.btnLoad);
        // Set both ways, since a recycled row may have shown the other kind of entry.
        load.setVisibility(entry.getType() == 1 ? View.VISIBLE : View.GONE);
        // The listener receives the button rather than a position, so it must work out the row
        // from the view.
        load.setOnClickListener(loadListener);
        return row;
    }
}
