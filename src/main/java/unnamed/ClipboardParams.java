package unnamed;

import java.util.ArrayList;

/** A copied combinator pattern: its note buffer's bytes, its track's notes lane and its automation clips. */
public final class ClipboardParams implements ClipboardData {
    public final byte[] data;
    public final TrackInfo trackInfo;
    public final ArrayList<AutomationClip> automationClips;

    public ClipboardParams(byte[] notesData, TrackInfo trackInfo, ArrayList<AutomationClip> automationClips) {
        this.data = notesData;
        this.trackInfo = trackInfo;
        this.automationClips = automationClips;
    }
}
