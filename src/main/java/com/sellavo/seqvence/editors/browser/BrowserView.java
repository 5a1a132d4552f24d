/*
 * A file-browser panel that shows a BrowserEngine's current location as a title line and its
 * entries in a single-choice list. The engine does the navigating; this view registers as its
 * listener, so each location change comes back through refresh, which rebuilds the adapter and
 * brings back the scroll state last seen at that location. The Up and Home buttons and list taps
 * drive the engine, and an optional BrowserListener hears about load clicks and changes. The
 * location and scroll position are kept both in SharedPreferences, through saveState and
 * restoreState, and in the view's own instance-state bundle. setEngine must be called before any
 * of this, since the handlers use the engine without a null check.
 */
package com.sellavo.seqvence.editors.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

import util.ArgumentChecks;

import java.util.HashMap;
import java.util.Map;

import filebrowser.BrowserAdapter;
import filebrowser.BrowserItemInfo;
import filebrowser.BrowserEntry;

public class BrowserView extends FrameLayout implements
        AdapterView.OnItemClickListener,
        BrowserEngine.BrowserEngineListener,
        View.OnClickListener {
    private BrowserEngine engine;
    private BrowserListener listener;

    private TextView textLocation;
    private ListView listBrowser;
    private static final String[] engineLocationKeys = {
            "engine_location0",
            "engine_location1",
            "engine_location2"
    };
    private int listPosition = 0;
    private Map locationCache = new HashMap();

    /**
     * Replaced on every refresh, so it always belongs to the current location.
     */
    BrowserAdapter adapter;

    /**
     * Maps a location's displayed text to the Parcelable list state saved when that location was
     * left.
     */
    Map listStates = new HashMap();

    public BrowserView(Context context) {
        super(context);
       initViews(context);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The Up and Home buttons are looked up with null checks, so a layout may leave either one
     * out.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_browser, this);

        textLocation = (TextView) findViewById(R.id.textCurrentLocation);
        listBrowser = (ListView) findViewById(R.id.listBrowser);
        // Single choice lets getCheckedItemPos report exactly one checked row, or INVALID_POSITION
        // when none is checked.
        listBrowser.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listBrowser.setOnItemClickListener(this);

        View btn = findViewById(R.id.btnUp);
        if (btn != null)
            btn.setOnClickListener(this);

        btn = findViewById(R.id.btnHome);
        if (btn != null)
            btn.setOnClickListener(this);
    }

    /**
     * Registering this view as the engine's listener is what routes every later location change
     * into refresh.
     */
    public void setEngine(BrowserEngine engine) {
        this.engine = engine;
        engine.setListener(this);
    }

    public void setListener(BrowserListener listener) {
        this.listener = listener;
    }


    public interface BrowserListener 
    {
        public void onLoadClicked(int position);
        public void onChanged();
    }

    // engine calls this whenever location changed
    @Override
    public void refresh() {
        // Known location strings are swapped for display labels; the third match is tested
        // anywhere in the path, and only that part is replaced. Because these labels are also the
        // keys of listStates, two locations shown under the same label share one saved list state.
        String text = engine.getLocation();
        if (text.equals("files98b4f18b1a3e")) {
            text = "Home";
        }
        else if (text.equals("filesaa5a05c8c883")) {
            text = "My Samples";
        }
        else if (text.contains("files7cffee04b571")) {
            text = text.replace("files7cffee04b571", "Internal");
        }

        // Keep the list state of the location being left, keyed by its displayed text.
        listStates.put(textLocation.getText().toString(), listBrowser.onSaveInstanceState());
        textLocation.setText(text);

        // A fresh adapter makes the list show the entries of the new location.
        adapter = new BrowserAdapter(getContext(), engine, this);
        listBrowser.setAdapter(adapter);

        // State exists only for locations visited before. clearChoices keeps a row checked on the
        // earlier visit from coming back checked.
        Parcelable plocation = (Parcelable)listStates.get(text);
        if (plocation != null) {
            listBrowser.onRestoreInstanceState(plocation);
            listBrowser.clearChoices();
        }
    }

    /**
     * Builds the info for the current directory. A position of INVALID_POSITION, such as an empty
     * checked position, gives hasEntry false and an empty name. Any other position must hold an
     * entry of type 1, which ArgumentChecks.checkArgument enforces.
     */
    public BrowserItemInfo getItemInfo(int position) {
        BrowserItemInfo r = new BrowserItemInfo();
        r.directory = engine.getDirectory();

        if (AdapterView.INVALID_POSITION != position) {
            BrowserEntry entry = engine.getEntry(position);
            ArgumentChecks.checkArgument(1 == entry.getType());
            r.hasEntry = true;
            r.entryName = entry.getName();
        }
        else {
            r.hasEntry = false;
            r.entryName = "";
        }

        return r;
    }

    public boolean isDirectory(int position) {
        return engine.isDirectory(position);
    }

    /**
     * The stored location is applied only if one exists, but reload always runs, so the list is
     * filled even on first use. Position 0 is skipped because a new list already starts at the
     * top.
     */
    public void restoreState(SharedPreferences prefs) {
        String locationPath = prefs.getString("engine_location", null);

        if (null != locationPath) {
            engine.setLocation(locationPath);
        }

        engine.reload();

        listPosition = prefs.getInt("listPosition", 0);

        if (0 != listPosition) {
            listBrowser.smoothScrollToPositionFromTop(listPosition, 0, 0);
            listBrowser.setSelection(listPosition);
        }

    }

    /**
     * The first visible row is stored, not the checked row, and restoreState scrolls back to it.
     * commit writes synchronously before returning.
     */
    public void saveState(SharedPreferences prefs) {
        SharedPreferences.Editor prefsEditor = prefs.edit();

        String locationPath = engine.getLocation();
        prefsEditor.putString("engine_location", locationPath);

        // save also list position
        prefsEditor.putInt("listPosition", listBrowser.getFirstVisiblePosition());

        prefsEditor.commit();
    }

    public int getCheckedItemPos() {
        return listBrowser.getCheckedItemPosition();
    }

    /**
     * Home and Up go straight to the engine, which then calls refresh.
     */
    @Override
        public void onClick(View v) {
        if (v.getId() == R.id.btnHome) {
            engine.goHome();
        }
        else if (v.getId() == R.id.btnUp) {
            engine.goUp();
        }
        else if (v.getId() == R.id.btnLoad) {
            // report the position of the clicked item to the listener
            int itemPosition = listBrowser.getPositionForView(v);
            if (AdapterView.INVALID_POSITION != itemPosition) {
                if (null != listener) {
                    listener.onLoadClicked(itemPosition);
                }
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // onChanged fires for every valid tap, even when the engine cannot enter the entry, so the
        // listener also learns of plain selections.
        if (adapterView == listBrowser && AdapterView.INVALID_POSITION != position) {
            if (engine.canEnter(position)) {
                engine.enter(position);
            }

            if (null != listener) {
                listener.onChanged();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle made by onSaveInstanceState carries the location. Any other Parcelable
        // goes to the superclass untouched.
        if (state instanceof Bundle) {
            Bundle bundleState = (Bundle)state;
            super.onRestoreInstanceState(bundleState.getParcelable("super_state"));

            String locationPath = bundleState.getString("engine_location");
            engine.setLocation(locationPath);
            engine.reload();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Nests the superclass state under "super_state" next to the location, matching the keys
        // read in onRestoreInstanceState.
        Bundle stateBundle = new Bundle();
        stateBundle.putParcelable("super_state", super.onSaveInstanceState());
        stateBundle.putString("engine_location", engine.getLocation());
        return stateBundle;
    }
}
