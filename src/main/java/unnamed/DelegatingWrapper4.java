package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The automation lanes of a track (its PatternNote entries) as a mixer strip or an fx chain reads
 * and edits them: config is the project's track list.
 */
public final class DelegatingWrapper4 {
    public final Object config;

    public DelegatingWrapper4(TrackManager config) {
        this.config = config;
    }

    /** The parameter ids of the address that have a lane on the track at trackIndex. */
    public final List getItemIds(int trackIndex, int address) {
        ArrayList ids = new ArrayList();
        CombTrack track = ((TrackManager) config).getTrackAt(trackIndex);
        if (track != null) {
            for (Object item : track.notes) {
                if (item instanceof PatternNote && ((PatternNote) item).destId == address) {
                    ids.add(((PatternNote) item).channel);
                }
            }
        }
        return ids;
    }

    public final AutomationResult createAutomation(int trackIndex, int address, int param, String destName, String title, String subtitle) {
        CombTrack track = ((TrackManager) config).getTrackAt(trackIndex);
        if (track == null || getItemIds(trackIndex, address).contains(param)) {
            return new FailureResult();
        }
        track.notes.add(new PatternNote(address, param, destName, title, subtitle));
        return SuccessResult.INSTANCE;
    }

    public final RemoveResult removeAutomation(int trackIndex, int address, int param) {
        CombTrack track = ((TrackManager) config).getTrackAt(trackIndex);
        if (track == null || !track.notes.removeIf(item -> item instanceof PatternNote
                && ((PatternNote) item).destId == address && ((PatternNote) item).channel == param)) {
            return RemoveNothing.INSTANCE;
        }
        return new RemoveSuccess();
    }
}
