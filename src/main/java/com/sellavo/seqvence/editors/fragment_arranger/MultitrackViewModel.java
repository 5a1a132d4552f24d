package com.sellavo.seqvence.editors.fragment_arranger;

import unnamed.CombTrack;
import unnamed.MultiTypeHolder;
import unnamed.Range;

/** The song's arrangement with a row per track of the project, in the tracks' order. */
public class MultitrackViewModel extends ArrangerViewModel {

    /** The colour of each row's track, as applyColors last set them. */
    int[] trackColors = new int[0];

    @Override
    public int getRowCount() {
        return chart.trackManager.getTrackCount();
    }

    @Override
    public int getTrackId(int row) {
        return chart.trackManager.getTrackId(row);
    }

    @Override
    public int getRow(Range clip) {
        return chart.trackManager.indexOfTrackId(clip.trackId);
    }

    /** Takes the project's tracks again. */
    public void refresh() {
        if (trackColors.length != getRowCount()) {
            trackColors = new int[getRowCount()];
        }
    }

    public void applyColors(MultiTypeHolder colorProvider) {
        for (int row = 0; row < trackColors.length; row++) {
            trackColors[row] = colorProvider.getAttrAt(chart.trackManager.getTrackAt(row).color);
        }
    }
}
