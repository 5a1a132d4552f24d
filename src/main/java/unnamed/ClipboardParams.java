package unnamed;

import java.util.ArrayList;

/** A copied combinator pattern: its note buffer's bytes, its track's notes lane and its automation clips. */
public final class ClipboardParams {
    public final byte[] notesData;
    public final TrackInfo trackInfo;
    public final ArrayList<AutomationClip> automationClips;

    public ClipboardParams(byte[] notesData, TrackInfo trackInfo, ArrayList<AutomationClip> automationClips) {
        this.notesData = notesData;
        this.trackInfo = trackInfo;
        this.automationClips = automationClips;
    }
}
