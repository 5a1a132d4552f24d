package unnamed;

import kotlinx.serialization.KSerializer;

/** The companion of ArrTrackFile7Notes: its serializer. */
public final class ArrTrack7NotesCompanion {
    public final KSerializer serializer() {
        return ArrTrackFile7NotesSerializer.INSTANCE;
    }
}
