package unnamed;

import java.util.List;

/**
 * Switches every track to the cell sceneIndex, except the tracks whose positions are listed in
 * excludedTracks.
 */
public final class FlagEvent extends TrackEvent {
    public final List excludedTracks;
    public final int sceneIndex;

    public FlagEvent(List excludedTracks, int position, int sceneIndex) {
        this.excludedTracks = excludedTracks;
        this.position = position;
        this.sceneIndex = sceneIndex;
    }
}
