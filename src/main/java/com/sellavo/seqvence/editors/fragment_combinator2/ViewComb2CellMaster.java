/*
 * Scene launch button for one combinator column: a tap queues scene index while the sequencer is
 * playing, or switches to that scene at once while it is stopped. The click walks the listener
 * chain from this cell to its ViewComb2ColumnMaster and then to the FragmentCombinator2 to reach
 * the view model, so both listeners must be set and must be of those types. Playback state comes
 * from GrooveboxApplication, and a null sequencer, combinator or launch queue makes the click do
 * nothing. The number in valueView is set once, from a styleable attribute.
 */
package com.sellavo.seqvence.editors.fragment_combinator2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.GrooveboxApplication;

import java.util.ArrayList;

import unnamed.AppMode;
import unnamed.Comb2CellMasterListener;
import unnamed.Comb2ColumnMasterListener;
import unnamed.Combinator2ViewModel;
import unnamed.CombinatorCell;
import unnamed.CombinatorState;
import unnamed.CombinatorTrack;
import unnamed.LaunchCellsEvent;
import unnamed.LaunchQueue;
import unnamed.QueuedScene;
import unnamed.Playback;
import unnamed.StyleableAttrs;
import unnamed.TrackCellSelection;

public class ViewComb2CellMaster extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    public final ImageButton button;
    public final TextView valueView;

    /**
     * Cast to ViewComb2ColumnMaster in onClick; while it is null, taps are ignored.
     */
    public Comb2CellMasterListener listener;
    /**
     * Scene position this cell launches, 0 until setIndex is called; it serves as the queued scene
     * and as the cell index looked up on every track.
     */
    public int index;

    public ViewComb2CellMaster(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the parent attaches the layout, so the findViewById lookups below
        // search inside it.
        LayoutInflater.from(context).inflate(2131493053, this);

        button = findViewById(R.id.button);
        button.setOnClickListener(this);
        button.setOnLongClickListener(this);
        button.setSoundEffectsEnabled(false);

        valueView = findViewById(R.id.valueView);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.comb2CellMaster, 0, 0);
        // The first attribute of the styleable set gives the label; when the attribute is absent
        // the label shows 1.
        int value = typedArray.getInt(0, 1);
        typedArray.recycle();

        valueView.setText(String.valueOf(value));
    }

    @Override
    public final void onClick(View v) {
        if (listener == null) {
            return;
        }

        if (v.getId() == button.getId()) {
            Comb2ColumnMasterListener columnListener = ((ViewComb2ColumnMaster) listener).listener;
            if (columnListener == null) {
                return;
            }

            Combinator2ViewModel viewModel = ((FragmentCombinator2) columnListener).getViewModel();
            Playback sequencer = GrooveboxApplication.getSequencer();
            if (sequencer == null) {
                return;
            }

            if (sequencer.started) {
                // While playing, queue this scene and request its active cells on every track
                CombinatorState state = GrooveboxApplication.getCombinator();
                if (state == null) {
                    return;
                }
                LaunchQueue queue = GrooveboxApplication.getLaunchQueue();
                if (queue == null) {
                    return;
                }

                // Clearing first keeps at most one queued scene, so a second tap during playback
                // replaces the first; the entry pairs the sequencer's start cursor step with
                // index.
                ArrayList scenes = queue.scenes;
                int position = GrooveboxApplication.getSequencer().startCursor.step;
                scenes.clear();
                scenes.add(new QueuedScene(position, index));

                ArrayList<TrackCellSelection> selections = new ArrayList<>();
                ArrayList tracks = state.tracks;
                int size = tracks.size();
                for (int i = 0; i < size; i++) {
                    ArrayList<Integer> cellIndices = new ArrayList<>();
                    CombinatorTrack track = (CombinatorTrack) tracks.get(i);
                    // A track gets index only if it has a cell there and that cell is active, e.g.
                    // index 3 on a track with 2 cells gives an empty list; every track still gets
                    // an entry, so selection i lines up with track i.
                    if (index >= 0 && index < track.cells.size() && ((CombinatorCell) track.cells.get(index)).active) {
                        cellIndices.add(Integer.valueOf(index));
                    }
                    selections.add(new TrackCellSelection(i, cellIndices));
                }
                // The playing branch only posts the request and leaves the combinator state itself
                // unchanged.
                viewModel.launchRequests.post(new LaunchCellsEvent(selections));
            } else {
                // Stopped: switch to this scene directly and reset track positions
                CombinatorState state = GrooveboxApplication.getCombinator();
                if (state == null) {
                    return;
                }
                LaunchQueue queue = GrooveboxApplication.getLaunchQueue();
                if (queue == null) {
                    return;
                }

                // The queue is emptied so that no scene queued earlier during playback remains
                // pending after this direct switch.
                state.reset();
                queue.scenes.clear();
                state.setScene(index);
                state.update();
                GrooveboxApplication.setMode(AppMode.COMBINATOR);

                // Every track rewinds to step 0, and below, the sequencer's beatIndex goes to -1
                // and its mode is reset.
                ArrayList tracks = GrooveboxApplication.getCombinator().tracks;
                int size = tracks.size();
                for (int i = 0; i < size; i++) {
                    ((CombinatorTrack) tracks.get(i)).step = 0;
                }

                Playback current = GrooveboxApplication.getSequencer();
                current.beatIndex = -1;
                current.mode.reset();
            }
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        if (v.getId() == button.getId()) {
            Comb2CellMasterListener listener = this.listener;
            if (listener != null) {
                Comb2ColumnMasterListener columnListener = ((ViewComb2ColumnMaster) listener).listener;
            }
        }
        // Returning true consumes the long press, so the button's click does not also fire.
        return true;
    }

    public void setListener(Comb2CellMasterListener listener) {
        this.listener = listener;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
