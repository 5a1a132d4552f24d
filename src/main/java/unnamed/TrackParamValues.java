package unnamed;

import com.sellavo.seqvence.audioprocess.module_defines.AddressUtils;

import java.util.ArrayList;

/**
 * The MIDI CC mappings of the project's tracks: each CombTrack keeps the ParamValues of the
 * parameters of its module, found by the parameter's destination id.
 */
public final class TrackParamValues {
    public final TrackManager trackManager;

    public TrackParamValues(TrackManager trackManager) {
        super();
        trackManager.getClass();
        this.trackManager = trackManager;
    }

    /**
     * Does nothing when no track has the module id derived from destId.
     */
    public void removeParamValue(int destId, int paramId) {
        int trackModuleId = AddressUtils.combTrackModuleIdFromDestId(destId);
        CombTrack track = this.trackManager.findTrackById(trackModuleId);
        if(track == null) {
            return;
        }

        track.paramValues.removeIf(item -> ((ParamValue) item).destId == destId && ((ParamValue) item).paramId == paramId);
    }

    /**
     * Passing a null label throws before the track lookup. A mapping of the same parameter or of
     * the same CC number is replaced; that pass runs before add, so it never sees the new entry.
     */
    public void putParamValue(int destId, int paramId, int amount, String label) {
        label.getClass();
        int trackModuleId = AddressUtils.combTrackModuleIdFromDestId(destId);
        CombTrack track = this.trackManager.findTrackById(trackModuleId);
        if(track == null) {
            return;
        }

        ParamValue paramValue0 = new ParamValue(destId, paramId, amount, label);
        ArrayList list0 = track.paramValues;
        list0.removeIf(item -> ((ParamValue) item).ccNumber == paramValue0.ccNumber
                || (((ParamValue) item).destId == destId && ((ParamValue) item).paramId == paramId));
        list0.add(paramValue0);
    }

    public void clearParamValues() {
        ArrayList tracks = this.trackManager.tracks;
        int size = tracks.size();
        for(int i = 0; i < size; ++i) {
            ((CombTrack)tracks.get(i)).paramValues.clear();
        }
    }

    /**
     * Returns the first entry matching both ids, or null when the track or the entry is absent.
     */
    public ParamValue findParamValue(int destId, int paramId) {
        int trackModuleId = AddressUtils.combTrackModuleIdFromDestId(destId);
        CombTrack track = this.trackManager.findTrackById(trackModuleId);
        if(track == null) {
            return null;
        }

        for(Object object0: track.paramValues) {
            if(((ParamValue)object0).destId == destId && (((ParamValue)object0).paramId == paramId)) {
                return (ParamValue)object0;
            }
        }

        return null;
    }
}
