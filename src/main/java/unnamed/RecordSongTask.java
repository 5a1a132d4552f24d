package unnamed;

import java.util.ArrayList;

/**
 * The undo history's entry of a song recording (StateSynchronizer): the arrangement (as the text of
 * its arranger model) and the tracks' active slots before it (album) and after it (song). Undo puts
 * the former back, redo the latter.
 */
public final class RecordSongTask implements UndoableEdit {
    public final TraceCategory category;

    public final ChangeSize level;

    public ArrayList albumIds;

    public String albumTitle;

    public ArrayList songIds;

    public String songTitle;

    public RecordSongTask() {
        this.category = TraceCategory.DEFAULT;
        this.level = ChangeSize.SIGNIFICANT;
    }

    public static void saveRecord(String title, ArrayList data) {
        if (title != null && data != null) {
            ChartState state = GrooveboxController.get().sequencerState;
            RegionList index = state.arrangement;
            index.getClass();
            ArrangerModelFile7 scene = (ArrangerModelFile7) ProjectJson.format.decodeFromString(ArrangerModelFileSerializer.INSTANCE, title);
            ArrayList regions = new ArrayList();
            for (Object slot : scene.slots) {
                ArrangerSlotFile7 item = (ArrangerSlotFile7) slot;
                regions.add(new Range(item.start, item.length, item.trackId));
            }
            index.setRegions(regions);
            state.trackManager.setActiveSlots(data);
        }
    }

    /** The arrangement as the text of its arranger model (as a version 7 project file holds it). */
    public static String snapshot(RegionList index) {
        ArrayList slots = new ArrayList();
        for (Object item : (ArrayList) index.regions) {
            Range region = (Range) item;
            slots.add(new ArrangerSlotFile7(region.first, region.length, region.trackId));
        }
        return ProjectJson.format.encodeToString(ArrangerModelFileSerializer.INSTANCE, new ArrangerModelFile7(1, slots));
    }

    public final String getTitle() {
        return "Record song";
    }

    @Override
    public final void undo() {
        saveRecord(this.albumTitle, this.albumIds);
    }

    @Override
    public final void redo() {
        saveRecord(this.songTitle, this.songIds);
    }

    public final ChangeSize getLevel() {
        return this.level;
    }

    public final TraceCategory getCategory() {
        return this.category;
    }
}
