package unnamed;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.SoundGenerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SoundParamsViewModel extends BaseViewModel implements ChangeObserver {
    public final EventChannel paramsLive = new EventChannel();
    public final EventChannel paramsView = this.paramsLive;
    public final EventChannel levelsLive = new EventChannel();
    public final EventChannel indicesLive = new EventChannel();
    public final EventChannel indicesView = this.indicesLive;
    public final EventChannel namesLive = new EventChannel();
    public final EventChannel namesView = this.namesLive;

    /**
     * There are always exactly 8 level slots. A slot without a usable first mapping, value list or
     * in-range paramId keeps its 0.5 level.
     */
    public SoundParamsViewModel() {
        // Registered here and unregistered in onCleared; keep the two paired so the registry does
        // not keep a cleared model.
        AppContainer.get().observers.registerObserver(this);
        List slots = CollectionsUtil.toList(AppContainer.get().scenes.map.values());
        float[] levels = new float[8];
        for (int i = 0; i < 8; i++) {
            levels[i] = 0.5F;
        }
        ArrayList allMappings = new ArrayList();
        Iterator it = slots.iterator();
        while (it.hasNext()) {
            Clamp.addAllTo(((ParamSlot) it.next()).mappings, allMappings);
        }
        ArrayList addresses = new ArrayList(CollectionUtils.collectionSizeOrDefault(allMappings, 10));
        int count = allMappings.size();
        for (int i = 0; i < count; i++) {
            addresses.add(Integer.valueOf(((MappingInfo) allMappings.get(i)).paramAddress));
        }
        // Addresses are de-duplicated so NativeApi.GetParams runs once per address, even when many
        // slots share it.
        Set uniqueAddresses = CollectionsUtil.toSet(addresses);
        LinkedHashMap paramCache = new LinkedHashMap();
        for (Number address : (Set<Number>) uniqueAddresses) {
            int addr = address.intValue();
            ApiParams params = new ApiParams();
            NativeApi.GetParams(addr, params);
            paramCache.put(addr, params.values);
        }
        for (ParamSlot slot : (List<ParamSlot>) slots) {
            // Only a slot's first mapping sets its displayed level, although applyLevel writes
            // every mapping.
            MappingInfo mapping = (MappingInfo) CollectionsUtil.firstOrNull(slot.mappings);
            if (mapping == null) continue;
            List values = (List) paramCache.get(mapping.paramAddress);
            if (values == null) continue;
            int paramCount = values.size();
            if (mapping.paramId < 0 || mapping.paramId >= paramCount) continue;
            float realValue = ((Number) values.get(mapping.paramId)).floatValue();
            float normalizedValue = 0.0F;
            // Maps the value to 0..1 within the mapping range. Example: from 20 to 220 with real
            // 70 gives 0.25. Equal bounds give 0 and avoid dividing by zero.
            if (mapping.valueTo != mapping.valueFrom) {
                normalizedValue = kotlin.ranges.RangesKt.coerceIn((realValue - mapping.valueFrom) / (mapping.valueTo - mapping.valueFrom), 0.0F, 1.0F);
            }
            // Slots indexed outside 0..7 are skipped rather than overflowing the array.
            if (slot.index >= 0 && slot.index < 8) {
                levels[slot.index] = normalizedValue;
            }
        }
        this.levelsLive.setValue(levels);
        this.indicesLive.setValue(buildIndices());
        this.namesLive.setValue(buildNames());
    }

    public static int[] buildIndices() {
        SceneState scenes = AppContainer.get().scenes;
        TrackManager tm = AppContainer.get().trackManager.tracks;
        int[] indices = new int[8];
        for (int i = 0; i < 8; i++) indices[i] = 0;
        for (int i = 0; i < 8; i++) {
            ParamSlot slot = (ParamSlot) scenes.map.get(i);
            if (slot == null) continue;
            MappingInfo mapping = (MappingInfo) CollectionsUtil.firstOrNull(slot.mappings);
            if (mapping == null) continue;
            // The track id is the low 8 bits of paramAddress: 0x1203 gives 3. A missing track
            // gives index 0, which looks the same as track 0.
            CombTrack track = tm.findTrackById(mapping.paramAddress & 0xFF);
            indices[i] = (track != null) ? track.index : 0;
        }
        return indices;
    }

    public static ArrayList buildNames() {
        SceneState scenes = AppContainer.get().scenes;
        ArrayList names = new ArrayList();
        for (int i = 0; i < 8; i++) {
            ParamSlot slot = (ParamSlot) scenes.map.get(i);
            // A missing slot or label yields an empty name, so the list always has 8 entries.
            names.add((slot != null && slot.label != null) ? slot.label : "");
        }
        return names;
    }

    @Override
    public final void onModelChanged(Observable source, int what, Object obj) {
        // Reacts only to event 2 from the app registry with an Integer payload, and only on
        // multiples of the clock period. A period of 0 or less is ignored, avoiding % 0. Example:
        // period 4 passes 0, 4 and 8.
        if (source != AppContainer.get().observers) return;
        if (what != 2) return;
        if (!(obj instanceof Integer)) return;
        ClockState clock = AppContainer.get().trackManager.clock;
        byte tick = clock.period;
        if (tick <= 0) return;
        if (((Number) obj).intValue() % tick != 0) return;
        Event wrapped = new Event(obj);
        this.paramsLive.setValue(wrapped);
        this.indicesLive.setValue(buildIndices());
        this.namesLive.setValue(buildNames());
    }

    @Override
    public final void onCleared() {
        AppContainer.get().observers.unregisterObserver(this);
    }

    public final void applyLevel(int slotIndex, float normalizedLevel) {
        SceneState scenes = AppContainer.get().scenes;
        ParamSlot slot = (ParamSlot) scenes.map.get(slotIndex);
        if (slot == null) return;
        SoundGenerator gen = AppContainer.get().generator;
        Iterator it = slot.mappings.iterator();
        while (it.hasNext()) {
            MappingInfo mapping = (MappingInfo) it.next();
            // Inverse of the constructor mapping: 0.25 over 20..220 writes 70. Out-of-range input
            // is clamped, so the written value stays between the bounds.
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
