/*
 * Shows up to six track cells and one master cell for the shared session's project, and turns taps
 * on them into changes of the session's SelectionState. A handler loop calls onRefreshTick every
 * 500 ms; each tick advances the tip counter and redraws every cell from the track list and the
 * selection. G2 restarts that loop and B2 cancels it. o2 inflates the layout, finds the cells and
 * loads the tip count from the activity's preferences, which J2 writes back. updateCells needs o2
 * to have run first, since it uses project, colorPalette and the cells that o2 sets.
 */
package com.sellavo.seqvence.editors.fragment_track_selector;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

import h3.ColorPalette;

import h3.SelectionState;

import p1.Sequencer;

import q3.ColorInfo;
import q3.ModuleInfo;
import q3.ProjectAccess;
import q3.TrackEntry;
import q3.TrackList;

import w3.AppSession;

import b3.TipCounter;

public class FragmentTrackSelector extends Fragment implements CellBase.CellSelectionListener {

    /**
     * One cell per entry of cellIds, in the same order, filled in o2.
     */
    ViewSelectorCellNormal[] normalCells;
    ViewSelectoCellMaster masterCell;
    TipCounter tipCounter;

    private ProjectAccess project;
    private ColorPalette colorPalette;

    /**
     * Position in this array is the cell index, and cell i shows track i of the track list.
     */
    final int[] cellIds = new int[] {
            R.id.selectorCell0, R.id.selectorCell1, R.id.selectorCell2,
            R.id.selectorCell3, R.id.selectorCell4, R.id.selectorCell5
    };

    /**
     * Messages whose code is 8450404 drive the refresh loop; each handled one posts the next, so a
     * single message keeps the loop alive.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8450404: {
                    onRefreshTick();
                    postRefreshDelayed();
                    break;
                }
                default: {
                    super.handleMessage(msg);
                }
            }
        }
    };

    private void postRefreshDelayed() {
        handler.sendMessageDelayed(handler.obtainMessage(8450404), 500);
    }

    private void restartRefresh() {
        // Clearing pending refreshes first keeps at most one in flight, so repeated calls do not
        // speed up the loop.
        handler.removeMessages(8450404);
        postRefreshDelayed();
    }

    private void cancelRefresh() {
        handler.removeMessages(8450404);
    }

    private void onRefreshTick() {
        if(tipCounter != null) {
            tipCounter.tick();
        }

        updateCells();
    }

    private void updateCells() {

        TrackList trackList = project.getTrackList();

        // For example, 8 tracks give 6 cells and 2 tracks give 2.
        int cellsCount = Math.min(cellIds.length, trackList.size());

        // When session options do not allow the current mode, at most 3 cells are shown.
        if(!AppSession.getInstance().options.isAllowed(AppSession.getInstance().getCurrentMode())) {
            cellsCount = Math.min(cellsCount, 3);
        }

        AppSession session = AppSession.getInstance();
        if(session == null) return;

        SelectionState selectionState = session.selection;

        for(int index = 0; index < cellsCount; ++index) {

            TrackEntry trackEntry = trackList.get(index);

            // A track with no entry, module info or colour info is skipped, and its cell keeps
            // whatever it last showed.
            if(trackEntry == null) continue;

            // Titles are 1-based: index 0 shows "1".
            String title = String.valueOf(index + 1);
            ModuleInfo moduleInfo = project.getModules().getModuleInfo(trackEntry.trackId);
            ColorInfo colorInfo = project.getModules().getColorInfo(trackEntry.trackId);

            if(moduleInfo == null || colorInfo == null) {
                continue;
            }

            ViewSelectorCellNormal cell = normalCells[index];
            cell.setVisibility(View.VISIBLE);
            cell.setListener(this);
            cell.setColor(colorPalette.getColor(colorInfo.index, colorInfo.shade));
            cell.setColorIndex(colorInfo.index);
            cell.setTitle(title);
            cell.setModuleType(moduleInfo.getType());
            cell.setIndex(index);

            // State 1 means something is selected; the tip text replaces the title only on the
            // selected cell, and only while the counter is enabled and active.
            if(selectionState.state == 1 && selectionState.index == index) {
                cell.setSelectedState(true);
                if(tipCounter != null && tipCounter.isEnabled() && tipCounter.isActive()) {
                    cell.setTipVisible(true);
                    cell.setTipText(tipCounter.getTipText());
                } else {
                    cell.setTipVisible(false);
                }
            } else {
                cell.setSelectedState(false);
                cell.setTipVisible(false);
            }

            cell.updateColors();
        }

        // Cells past the shown count are hidden; with 3 tracks, cells 3 to 5 become GONE.
        for(int index = cellsCount; index < cellIds.length; ++index) {
            normalCells[index].setVisibility(View.GONE);
        }

        // The master cell uses the fixed index 1000
        masterCell.setListener(this);
        masterCell.setIndex(1000);

        if(selectionState.state == 1 && selectionState.index == 1000) {
            masterCell.setSelectedState(true);
        } else {
            masterCell.setSelectedState(false);
        }

        masterCell.updateColors();
    }

    @Override
    public void B2() {
        super.B2();
        // Stops the refresh loop so no ticks run while this fragment is in that state; G2 starts
        // it again.
        cancelRefresh();
    }

    @Override
    public void G2() {
        super.G2();
        restartRefresh();
    }

    @Override
    public void J2() {

        // Saves the tip count under "TIP_COUNTER_1", the key o2 reads it back from.
        SharedPreferences sharedPref = p1().getPreferences(Context.MODE_PRIVATE);
        if(sharedPref != null) {
            sharedPref.edit().putInt("TIP_COUNTER_1", tipCounter.getCount()).apply();
        }

        super.J2();
    }

    @Override
    public void e2(Bundle savedInstanceState) {
        super.e2(savedInstanceState);
    }

    @Override
    public void onCellSelected(int index) {

        AppSession session = AppSession.getInstance();

        if(session != null) {

            SelectionState selectionState = session.selection;

            // State 0 means nothing is selected: the tapped cell becomes selected, then change 5
            // is sent, followed by change 4 with 1.
            if (selectionState.state == 0) {
                selectionState.index = index;
                selectionState.state = 1;

                selectionState.notifyChange(5, null, null);
                selectionState.notifyChange(4, 1, null);

            } else if (selectionState.state == 1) {
                int prevIndex = selectionState.index;

                // Tapping the selected cell again clears the selection and resets the tip counter;
                // change 4 carries 2 for a track cell or 3 for the master cell.
                if (index == prevIndex) {

                    selectionState.notifyChange(5, null, null);
                    selectionState.index = 0;
                    selectionState.state = 0;
                    tipCounter.reset();
                    selectionState.notifyChange(4,
                                            index != 1000 ? 2 : 3,
                                            null);

                } else if(prevIndex == 1000) {
                    // Moving from the master cell to a track sends change 4 with 4.
                    selectionState.index = index;
                    selectionState.state = 1;

                    selectionState.notifyChange(5, null, null);
                    selectionState.notifyChange(4, 4, null);

                } else if (index == 1000) {
                    // Moving from a track to the master cell sends change 4 with 5.
                    selectionState.index = index;
                    selectionState.state = 1;

                    selectionState.notifyChange(5, null, null);
                    selectionState.notifyChange(4, 5, null);
                } else {
                    // Moving between two track cells only changes the index and sends change 3.
                    selectionState.index = index;
                    selectionState.notifyChange(3, null, null);
                }
            } else {
                // Any other selection state disables the Sequencer.
                Sequencer.setEnabled(false);
            }
        }

        //To change selector
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs after this click returns so the cells show the new selection at once; this
                // post is separate from the 500 ms loop and does not reschedule it.
                onRefreshTick();
            }
        });
    }

    @Override
    public View o2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selector_tracks, container, false);

        colorPalette = new ColorPalette(p1());
        // Captured once here; every later updateCells reads this same project.
        project = AppSession.getInstance().project;

        normalCells = new ViewSelectorCellNormal[cellIds.length];

        for(int index = 0; index < cellIds.length; ++index) {
            normalCells[index] = view.findViewById(cellIds[index]);
        }

        masterCell = view.findViewById(R.id.selectorCellMaster);

        SharedPreferences sharedPref = p1().getPreferences(Context.MODE_PRIVATE);

        // The value 3 is used only if no preferences are returned; otherwise a missing key gives
        // 0.
        int tipCounterValue = 3;
        if(sharedPref != null) {
            tipCounterValue = sharedPref.getInt("TIP_COUNTER_1", 0);
        }

        String tipText = getResources().getString(R.string.msg_tap_again_for_launcher);

        tipCounter = new TipCounter(tipCounterValue, tipText);

        return view;
    }
}
