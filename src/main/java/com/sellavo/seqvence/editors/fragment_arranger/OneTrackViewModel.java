package com.sellavo.seqvence.editors.fragment_arranger;

import unnamed.Range;

/** One track's clips of the song's arrangement, on a single row. */
public class OneTrackViewModel extends ArrangerViewModel {

    private final int trackId;

    public OneTrackViewModel(int trackId) {
        this.trackId = trackId;
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getTrackId(int row) {
        return row == 0 ? trackId : -1;
    }

    @Override
    public int getRow(Range clip) {
        return clip.trackId == trackId ? 0 : -1;
    }
}
