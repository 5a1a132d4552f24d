package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a caller's object on to the parts it builds; kind 11 is the piano roll (PianoRollEditor) for
 * its tool band. Built on the project's track list (config), it is the automation lanes of a track
 * (its PatternNote entries) as a mixer strip or an fx chain reads and edits them.
 */
public final class DelegatingWrapper4 {
    public final Object delegate;
    public final byte kind;
    public final Object config;

    public DelegatingWrapper4(Object delegate, byte kind) {
        this.delegate = delegate;
        this.kind = kind;
        this.config = null;
    }

    public DelegatingWrapper4(TrackManager config) {
        this.delegate = config;
        this.kind = -1;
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
