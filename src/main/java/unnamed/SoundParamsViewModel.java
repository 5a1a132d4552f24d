/*
 * Keeps eight slider levels in step with engine parameters through the project's mappings. The
 * constructor registers with the playback clock and reads each distinct parameter address once
 * through NativeApi.GetParams. It then turns the first mapping of each slot into a level between 0
 * and 1. onModelChanged republishes on step boundaries, applyLevel writes a level back as
 * parameter changes, and onCleared unregisters from the clock.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.SoundGenerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * The model of the performance sliders: eight slots, each the project's aurora mapping of that
 * index (ChartState.auroraMappings), which maps the slot's level to engine parameters. levelsLive
 * holds the slots' levels read from the engine, indicesLive the colour indices of their tracks,
 * namesLive their names; paramsLive fires on each step.
 */
public final class SoundParamsViewModel extends ViewModel implements ChangeObserver {
    public final MutableLiveData paramsLive = new MutableLiveData();
    /**
     * paramsView, indicesView and namesView are the same objects as their Live fields, not copies;
     * levelsLive has no alias.
     */
    public final MutableLiveData paramsView = this.paramsLive;
    public final MutableLiveData levelsLive = new MutableLiveData();
    public final MutableLiveData indicesLive = new MutableLiveData();
    public final MutableLiveData indicesView = this.indicesLive;
    public final MutableLiveData namesLive = new MutableLiveData();
    public final MutableLiveData namesView = this.namesLive;

    public SoundParamsViewModel() {
        // This registration is undone in onCleared, which removes the observer from the same
        // clock.
        GrooveboxController.get().playbackClock.registerObserver(this);
        List slots = GrooveboxController.get().sequencerState.auroraMappings;
        // A slot with no usable mapping keeps 0.5, the middle of the range.
        float[] levels = new float[8];
        for (int i = 0; i < 8; i++) {
            levels[i] = 0.5F;
        }
        ArrayList allMappings = new ArrayList();
        Iterator it = slots.iterator();
        while (it.hasNext()) {
            allMappings.addAll(mappingsOf((MappingFile) it.next()));
        }
        ArrayList addresses = new ArrayList(allMappings.size());
        int count = allMappings.size();
        for (int i = 0; i < count; i++) {
            addresses.add(Integer.valueOf(((MappingInfo) allMappings.get(i)).paramAddress));
        }
        // The LinkedHashSet drops duplicate addresses, so each address is queried from the engine
        // only once even when several mappings share it.
        Set uniqueAddresses = new java.util.LinkedHashSet(addresses);
        LinkedHashMap paramCache = new LinkedHashMap();
        for (Number address : (Set<Number>) uniqueAddresses) {
            int addr = address.intValue();
            ApiParams params = new ApiParams();
            // GetParams fills params in place, and its values list is then cached under the
            // address.
            NativeApi.GetParams(addr, params);
            paramCache.put(addr, params.values);
        }
        for (MappingFile slot : (List<MappingFile>) slots) {
            // Only the slot's first mapping sets its level; later mappings in the slot are ignored
            // when reading.
            MappingInfo mapping = (MappingInfo) kotlin.collections.CollectionsKt.firstOrNull(mappingsOf(slot));
            if (mapping == null) continue;
            List values = (List) paramCache.get(mapping.paramAddress);
            if (values == null) continue;
            int paramCount = values.size();
            // A paramId outside the cached values skips the slot, which keeps its default.
            if (mapping.paramId < 0 || mapping.paramId >= paramCount) continue;
            float realValue = ((Number) values.get(mapping.paramId)).floatValue();
            float normalizedValue = 0.0F;
            // For example, valueFrom 20, valueTo 220 and an engine value of 70 give (70 - 20) /
            // 200 = 0.25, while 300 gives 1.4, clamped to 1; equal bounds leave 0 and avoid
            // dividing by zero.
            if (mapping.valueTo != mapping.valueFrom) {
                normalizedValue = kotlin.ranges.RangesKt.coerceIn((realValue - mapping.valueFrom) / (mapping.valueTo - mapping.valueFrom), 0.0F, 1.0F);
            }
            // A slot with a null index or one outside 0 to 7 is read but not stored.
            if (slot.index != null && slot.index >= 0 && slot.index < 8) {
                levels[slot.index] = normalizedValue;
            }
        }
        this.levelsLive.setValue(levels);
        this.indicesLive.setValue(buildIndices());
        this.namesLive.setValue(buildNames());
    }

    /**
     * The slot of the given index: the project's aurora mapping with that index, or null.
     */
    public static MappingFile slotAt(int index) {
        // Returns the first slot whose index matches, so with duplicate indices the later slots
        // are never returned.
        for (Object item : GrooveboxController.get().sequencerState.auroraMappings) {
            MappingFile slot = (MappingFile) item;
            if (slot.index != null && slot.index == index) {
                return slot;
            }
        }
        return null;
    }

    /**
     * A slot's mappings as the file keeps them (JSON objects with the fields of MappingInfo).
     */
    public static List mappingsOf(MappingFile slot) {
        ArrayList result = new ArrayList();
        for (Object item : slot.mappings) {
            JsonObject json = JsonElementKt.getJsonObject((JsonElement) item);
            // paramName is optional and defaults to an empty string; the other four fields are
            // read without a presence check.
            result.add(new MappingInfo(JsonElementKt.getInt(JsonElementKt.getJsonPrimitive(json.get("paramAddress"))),
                    JsonElementKt.getInt(JsonElementKt.getJsonPrimitive(json.get("paramId"))),
                    json.get("paramName") != null ? JsonElementKt.getJsonPrimitive(json.get("paramName")).getContent() : "",
                    JsonElementKt.getFloat(JsonElementKt.getJsonPrimitive(json.get("valueFrom"))),
                    JsonElementKt.getFloat(JsonElementKt.getJsonPrimitive(json.get("valueTo")))));
        }
        return result;
    }

    /**
     * Each slot's colour index comes from the track whose id is the low 8 bits of its first
     * mapping's paramAddress, so address 0x0203 looks up track 3. A missing slot, mapping or track
     * gives 0.
     */
    public static int[] buildIndices() {
        TrackManager tm = GrooveboxController.get().sequencerState.trackManager;
        int[] indices = new int[8];
        for (int i = 0; i < 8; i++) indices[i] = 0;
        for (int i = 0; i < 8; i++) {
            MappingFile slot = slotAt(i);
            if (slot == null) continue;
            MappingInfo mapping = (MappingInfo) kotlin.collections.CollectionsKt.firstOrNull(mappingsOf(slot));
            if (mapping == null) continue;
            CombTrack track = tm.findTrackById(mapping.paramAddress & 0xFF);
            indices[i] = (track != null) ? track.color : 0;
        }
        return indices;
    }

    /**
     * Always eight entries, with an empty string for a missing slot or name, so a position in the
     * list equals the slot index.
     */
    public static ArrayList buildNames() {
        ArrayList names = new ArrayList();
        for (int i = 0; i < 8; i++) {
            MappingFile slot = slotAt(i);
            names.add((slot != null && slot.name != null) ? slot.name : "");
        }
        return names;
    }

    @Override
    public final void onModelChanged(Observable source, int what, Object obj) {
        // Only code 2 from the playback clock, with an Integer payload, counts, and that payload
        // is treated as a tick count.
        if (source != GrooveboxController.get().playbackClock) return;
        if (what != 2) return;
        if (!(obj instanceof Integer)) return;
        ClockState clock = GrooveboxController.get().sequencerState.clock;
        int tick = clock.ticksPerStep;
        // A zero ticksPerStep would divide by zero in the modulo, so a non-positive value
        // publishes nothing. With 24 ticks per step, ticks 0, 24 and 48 publish but 25 does not.
        if (tick <= 0) return;
        if (((Number) obj).intValue() % tick != 0) return;
        // A new Event is set on each step boundary, and the indices and names are rebuilt at the
        // same time; levelsLive is not touched.
        Event wrapped = new Event(obj);
        this.paramsLive.setValue(wrapped);
        this.indicesLive.setValue(buildIndices());
        this.namesLive.setValue(buildNames());
    }

    @Override
    public final void onCleared() {
        GrooveboxController.get().playbackClock.unregisterObserver(this);
    }

    /**
     * Unlike the constructor, which reads only the first mapping, this writes every mapping of the
     * slot. An unknown slot index does nothing. The level is clamped to 0 to 1 and mapped
     * linearly, so with valueFrom 20 and valueTo 220 a level of 0.25 sends 70. levelsLive is left
     * unchanged.
     */
    public final void applyLevel(int slotIndex, float normalizedLevel) {
        MappingFile slot = slotAt(slotIndex);
        if (slot == null) return;
        SoundGenerator gen = GrooveboxController.get().soundGenerator;
        Iterator it = mappingsOf(slot).iterator();
        while (it.hasNext()) {
            MappingInfo mapping = (MappingInfo) it.next();
            float clamped = kotlin.ranges.RangesKt.coerceIn(normalizedLevel, 0.0F, 1.0F);
            float realValue = (mapping.valueTo - mapping.valueFrom) * clamped + mapping.valueFrom;
            EventModify evt = new EventModify();
            evt.type = 1;
            evt.address = mapping.paramAddress;
            evt.paramId = mapping.paramId;
            evt.value = realValue;
            evt.setFlag(true);
            gen.writeEventModify(evt);
        }
    }
}
