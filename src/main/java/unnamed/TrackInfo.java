package unnamed;

import com.sellavo.seqvence.audioprocess.module_defines.Address;

/**
 * The notes lane of a combinator track (the first of its editors): the track's generator address,
 * its name, its full name and its short name.
 */
public final class TrackInfo {
    public final int destId;
    public final String destName;
    public final String fullName;
    public final String shortName;

    public TrackInfo(int destId, String destName, String fullName, String shortName) {
        this.destId = destId;
        this.destName = destName;
        this.fullName = fullName;
        this.shortName = shortName;
    }

    /**
     * The engine keeps a per-pad flag (voice parameter 8) for the drum kits of modules 0..3, which
     * a recording reads to tell held pads from one-shots (RecordingEventHandler).
     */
    public boolean usesVoiceMask() {
        return isDrumMode() && Address.module(destId) < 4;
    }

    /** The notes are drum pads when the track's instrument is a drum kit. */
    public boolean isDrumMode() {
        return GrooveboxController.get().sequencerState.instruments.getInstrument(Address.module(destId)) instanceof DrumKitCategory;
    }
}
