package com.sellavo.seqvence.audioprocess;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * A sampler's whole state: groups, the regions they index, and voice parameters by voice id.
 */
public class ApiSamplerState2 {
    /** First int of pack(). Raw .kit data sent in its place does not start with it. */
    public static final int PACK_MAGIC = 0x53414D32;

    public ArrayList<ApiSamplerGroup> groups = new ArrayList<>();
    public ArrayList<ApiSamplerRegion> regions = new ArrayList<>();
    public ArrayList<ApiVoiceParams> voiceParams = new ArrayList<>();
    public int hint;
    public int moduleId;

    /** The first voice params with this id, or null. */
    public ApiVoiceParams findVoiceParamsFromId(int voiceId) {
        for (ApiVoiceParams params : this.voiceParams) {
            if (params.voiceId == voiceId) {
                return params;
            }
        }
        return null;
    }

    /**
     * The magic, the groups (sfz, region count, region indices), the regions (sfz), the voice
     * params (id, 32 floats), then hint and moduleId.
     */
    public void pack(ByteBuffer buffer) {
        buffer.putInt(PACK_MAGIC);
        buffer.putInt(this.groups.size());
        for (ApiSamplerGroup group : this.groups) {
            group.sfzParams.pack(buffer);
            buffer.putInt(group.regions.size());
            for (Integer index : group.regions) {
                buffer.putInt(index);
            }
        }
        buffer.putInt(this.regions.size());
        for (ApiSamplerRegion region : this.regions) {
            region.sfzParams.pack(buffer);
        }
        buffer.putInt(this.voiceParams.size());
        for (ApiVoiceParams params : this.voiceParams) {
            buffer.putInt(params.voiceId);
            for (float value : params.params.values) {
                buffer.putFloat(value);
            }
        }
        buffer.putInt(this.hint);
        buffer.putInt(this.moduleId);
    }

    /**
     * Reads what pack() wrote. Returns false, with the buffer where it was and this state
     * untouched, when the data does not start with the magic.
     */
    public boolean unpack(ByteBuffer buffer) {
        if (buffer.remaining() < 4 || buffer.getInt(buffer.position()) != PACK_MAGIC) {
            return false;
        }
        buffer.getInt();
        this.groups.clear();
        this.regions.clear();
        this.voiceParams.clear();
        int groupCount = buffer.getInt();
        for (int i = 0; i < groupCount; i++) {
            ApiSamplerGroup group = new ApiSamplerGroup();
            group.sfzParams.unpack(buffer);
            int regionCount = buffer.getInt();
            for (int j = 0; j < regionCount; j++) {
                group.regions.add(buffer.getInt());
            }
            this.groups.add(group);
        }
        int regionCount = buffer.getInt();
        for (int i = 0; i < regionCount; i++) {
            ApiSamplerRegion region = new ApiSamplerRegion();
            region.sfzParams.unpack(buffer);
            this.regions.add(region);
        }
        int voiceCount = buffer.getInt();
        for (int i = 0; i < voiceCount; i++) {
            ApiVoiceParams params = new ApiVoiceParams();
            params.voiceId = buffer.getInt();
            for (int j = 0; j < params.params.values.length; j++) {
                params.params.values[j] = buffer.getFloat();
            }
            this.voiceParams.add(params);
        }
        this.hint = buffer.getInt();
        this.moduleId = buffer.getInt();
        return true;
    }

    /** Makes dst a deep copy of src; dst shares no object with it afterwards. */
    public static void copy(ApiSamplerState2 dst, ApiSamplerState2 src) {
        dst.groups.clear();
        for (ApiSamplerGroup group : src.groups) {
            ApiSamplerGroup groupCopy = new ApiSamplerGroup();
            ApiSfzParams.copy(groupCopy.sfzParams, group.sfzParams);
            groupCopy.regions.addAll(group.regions);
            dst.groups.add(groupCopy);
        }
        dst.regions.clear();
        for (ApiSamplerRegion region : src.regions) {
            ApiSamplerRegion regionCopy = new ApiSamplerRegion();
            ApiSfzParams.copy(regionCopy.sfzParams, region.sfzParams);
            dst.regions.add(regionCopy);
        }
        dst.voiceParams.clear();
        for (ApiVoiceParams params : src.voiceParams) {
            ApiVoiceParams paramsCopy = new ApiVoiceParams();
            paramsCopy.voiceId = params.voiceId;
            System.arraycopy(params.params.values, 0, paramsCopy.params.values, 0, params.params.values.length);
            dst.voiceParams.add(paramsCopy);
        }
        dst.hint = src.hint;
        dst.moduleId = src.moduleId;
    }

    /**
     * One group holding one region that plays samplePath on the single key, as the drum regions
     * of a kit preset do (SamplerPresetController).
     */
    public static ApiSamplerState2 createDrumStateFromSamplePath(int key, String samplePath) {
        ApiSamplerState2 state = new ApiSamplerState2();
        ApiSamplerRegion region = new ApiSamplerRegion();
        region.sfzParams.sample = samplePath;
        region.sfzParams.lokey = key;
        region.sfzParams.hikey = key;
        region.sfzParams.pitch_keycenter = key;
        state.regions.add(region);
        ApiSamplerGroup group = new ApiSamplerGroup();
        group.regions.add(0);
        state.groups.add(group);
        return state;
    }
}
