package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BaseFragment2 {

    /**
     * The arrangement's regions as the slots ViewArrangerEditor draws: each region on the row of its
     * track, in that track's colour. A region whose track is no longer in the project has no row and
     * is not drawn.
     */
    public static List<Slot> toSlots(ArrayList regions, TrackManager tracks) {
        ArrayList<Slot> slots = new ArrayList<>();
        for (Object item : regions) {
            Range region = (Range) item;
            int row = tracks.indexOfTrackId(region.trackId);
            if (row >= 0) {
                slots.add(new Slot(region.first, row, region.length, tracks.getTrackAt(row).color));
            }
        }
        return slots;
    }
}
