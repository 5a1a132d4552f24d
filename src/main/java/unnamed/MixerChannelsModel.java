/*
 * View model that loads mixer state once, at construction, for the master channel and each
 * sequencer track. It fills three parallel lists of length n + 1 in which index 0 is the master
 * and index i + 1 is track i: names, volumes read from the native engine, and color indices. Each
 * list is posted to its LiveData, and the binding fields are the same objects as the value fields.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

import java.util.ArrayList;
import java.util.List;

/** Channel 0 = Master, 1..N = pistas. */
public final class MixerChannelsModel extends ViewModel {

    /**
     * Pin index used to derive the engine destination id for the master strip.
     */
    private static final int MASTER_PIN = 96;

    public final MutableLiveData volumeValues = new MutableLiveData();
    public final MutableLiveData volumeBinding = volumeValues;
    public final MutableLiveData colorIndexValues = new MutableLiveData();
    public final MutableLiveData colorBinding = colorIndexValues;
    public final MutableLiveData trackNames = new MutableLiveData();
    /**
     * Fixed size of 34 that does not depend on the track count.
     */
    public final float[] meterLevels = new float[34];
    public float[] pendingValues = new float[0];

    public MixerChannelsModel() {
        // Tracks are read only here, so tracks added later do not appear until a new model is
        // created.
        TrackManager tracks = GrooveboxController.get().sequencerState.trackManager;
        int n = tracks.tracks.size();
        List<String> names = new ArrayList<>(n + 1);
        names.add("MASTER");
        for (int i = 0; i < n; i++) {
            CombTrack track = tracks.getTrackAt(i);
            // A missing or blank name falls back to a one-based label, e.g. a blank third track
            // shows "T3".
            String nm = track != null && !kotlin.text.StringsKt.isBlank(track.name) ? track.name : "T" + (i + 1);
            names.add(nm);
        }
        trackNames.postValue(names);
        // Cargar volúmenes Master + pistas desde el motor
        float[] volumes = new float[n + 1];
        // 0.8 is kept for any channel whose engine query returns no values or whose track is null.
        for (int i = 0; i < volumes.length; i++) volumes[i] = 0.8f;
        // Channel 0 = Mixer Master
        int masterDest = ModuleAddresses.mixerStripDestIdFromPinIndex(MASTER_PIN);
        ApiParams masterParams = new ApiParams();
        NativeApi.GetParams(masterDest, masterParams);
        if (masterParams.values.size() > 0) {
            // Only the first returned parameter is used as the volume.
            volumes[0] = ((Number) (Object) masterParams.values.get(0)).floatValue();
        }
        for (int i = 0; i < n; i++) {
            CombTrack track = tracks.getTrackAt(i);
            if (track != null) {
                // The engine strip is found from the track id through its mixer pin index, not
                // from the list position.
                int pinIndex = ModuleAddresses.mixerPinIndexOfModule(track.id);
                int destId = ModuleAddresses.mixerStripDestIdFromPinIndex(pinIndex);
                ApiParams params = new ApiParams();
                NativeApi.GetParams(destId, params);
                if (params.values.size() > 0) {
                    volumes[i + 1] = ((Number) (Object) params.values.get(0)).floatValue();
                }
            }
        }
        // postValue can be called off the main thread; observers receive the array later on the
        // main thread.
        volumeValues.postValue(volumes);
        // Color index
        int[] colorIndices = new int[n + 1];
        for (int i = 0; i < colorIndices.length; i++) colorIndices[i] = 0;
        colorIndices[0] = 0; // master
        for (int i = 0; i < n; i++) {
            CombTrack track = tracks.getTrackAt(i);
            if (track != null) {
                // Null tracks keep color index 0, the same as the master.
                colorIndices[i + 1] = track.color;
            }
        }
        colorIndexValues.postValue(colorIndices);
    }
}
