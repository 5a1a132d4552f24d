package unnamed;

import android.content.Context;

/**
 * What was copied last: a combinator pattern (ClipboardParams) or an editor selection; and the
 * generator screens' title (format).
 */
public final class ClipboardHolder {
    public static ClipboardData current;

    private ClipboardHolder() {
    }

    /** A generator screen's title: the name of its track (the module argument names its instrument). */
    public static CharSequence format(Context context, int moduleId, int trackIndex) {
        CombTrack track = GrooveboxController.get().sequencerState.trackManager.getTrackAt(trackIndex);
        return track != null ? track.name : "";
    }
}
