package com.sellavo.seqvence.editors.fragment_arranger;

import java.util.ArrayList;

import unnamed.ChartState;
import unnamed.CombPattern;
import unnamed.CombTrack;
import unnamed.GrooveboxController;
import unnamed.Playback;
import unnamed.Range;
import unnamed.RegionList;
import unnamed.UndoableEdit;

/**
 * What an ArrangerView shows and edits: the clips of the song's arrangement (the chart's regions,
 * which the song plays and the project file keeps) on the view's rows, and the loop range of the
 * transport. Each edit of the clips is one step of the app's undo history.
 */
public abstract class ArrangerViewModel {

    /** The clip copied last, pasted by any arranger. */
    static Range clipboard;

    protected final ChartState chart = GrooveboxController.get().sequencerState;
    protected final RegionList regions = chart.arrangement;
    protected final Playback playback = GrooveboxController.get().playbackEngine;

    public abstract int getRowCount();

    /** The id of the track whose clips the row holds, or -1. */
    public abstract int getTrackId(int row);

    /** The row of the clip, or -1 when the view does not show it. */
    public abstract int getRow(Range clip);

    public int getBarLength() {
        return chart.clock.barLength;
    }

    public ArrayList<Range> getClips() {
        ArrayList<Range> clips = new ArrayList<>();
        for (Object item : (ArrayList) regions.regions) {
            if (getRow((Range) item) >= 0) {
                clips.add((Range) item);
            }
        }
        return clips;
    }

    /** The clip under the tick on the row, or null. */
    public Range clipAt(int row, int tick) {
        for (Range clip : getClips()) {
            if (getRow(clip) == row && tick >= clip.first && tick < clip.first + clip.length) {
                return clip;
            }
        }
        return null;
    }

    /**
     * Places a clip of the row's track from the bar of the tick: as long as the track's pattern (the
     * one its cell plays), or a bar when it has none.
     */
    public Range add(int row, int tick) {
        CombTrack track = chart.trackManager.findTrackById(getTrackId(row));
        if (track == null) {
            return null;
        }
        CombPattern pattern = track.getPattern(track.activeSlot);
        int length = pattern != null && pattern.getLength() > 0 ? pattern.getLength() : getBarLength();
        return place(new Range(toBar(tick), length, track.id), null);
    }

    /** Places the copied clip's length on the row from the bar of the tick. */
    public Range paste(int row, int tick) {
        if (clipboard == null || getTrackId(row) < 0) {
            return null;
        }
        return place(new Range(toBar(tick), clipboard.length, getTrackId(row)), null);
    }

    public void copy(Range clip) {
        clipboard = clip;
    }

    public void delete(Range clip) {
        place(null, clip);
    }

    /** Moves the clip to the bar nearest the tick, on the row. */
    public Range move(Range clip, int first, int row) {
        int bar = getBarLength();
        int start = Math.max(0, Math.round(first / (float) bar) * bar);
        if (getTrackId(row) < 0 || (start == clip.first && getTrackId(row) == clip.trackId)) {
            return clip;
        }
        return place(new Range(start, clip.length, getTrackId(row)), clip);
    }

    int toBar(int tick) {
        return Math.max(0, tick / getBarLength() * getBarLength());
    }

    /** Replaces the clip removed (if any) by the clip added (if any), as one undoable edit. */
    private Range place(Range added, Range removed) {
        ArrayList before = new ArrayList((ArrayList) regions.regions);
        ArrayList after = new ArrayList(before);
        after.remove(removed);
        if (added != null) {
            after.add(added);
        }
        GrooveboxController.get().commandBus.execute(new ArrangementEdit(regions, before, after));
        return added;
    }

    public boolean isLooping() {
        return playback.manualLoopEnabled;
    }

    public int getLoopStart() {
        return playback.loopStart;
    }

    public int getLoopEnd() {
        return playback.loopLength;
    }

    /** The transport loops the bars from the one of start to the one of end (both in). */
    public void setLoopRange(int start, int end) {
        playback.mode.setLoopRange(toBar(Math.min(start, end)), toBar(Math.max(start, end)) + getBarLength());
    }

    public void clearLoopRange() {
        playback.mode.clearLoopRange();
    }

    /** The arrangement's regions before and after an edit of the arranger. */
    static final class ArrangementEdit implements UndoableEdit {
        private final RegionList regions;
        private final ArrayList before;
        private final ArrayList after;

        ArrangementEdit(RegionList regions, ArrayList before, ArrayList after) {
            this.regions = regions;
            this.before = before;
            this.after = after;
        }

        @Override
        public void undo() {
            regions.setRegions(before);
        }

        @Override
        public void redo() {
            regions.setRegions(after);
        }
    }
}
