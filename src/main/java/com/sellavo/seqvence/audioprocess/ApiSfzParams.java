/*
 * Holds the SFZ opcodes of one sampler group or region and moves them three ways: read from JSON,
 * copied field by field, and written to or read from a ByteBuffer in a fixed layout.
 * ApiSamplerState2 calls pack and unpack once per group and per region, so the two must keep the
 * same field order and byte widths, or every later value in the stream shifts.
 */
package com.sellavo.seqvence.audioprocess;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * SFZ opcodes of a sampler group or region. validFlags marks which of them were given.
 */
public class ApiSfzParams {
    public String sample = "";
    public String name = "";
    public int lokey;
    public int hikey;
    public int lochan;
    public int hichan;
    public int pitch_keycenter;
    public int detune;
    public int trim_start;
    public int trim_end;
    public int group;
    public int spec_type;
    public long validFlags;

    /** Reads each key named like a field; a key that is absent leaves the field as it is. */
    public static void loadFromJSON(JSONObject json, ApiSfzParams params) {
        // Each current value is passed as the fallback, so loading into a fresh object leaves
        // missing strings as "" and missing ints as 0.
        params.sample = json.optString("sample", params.sample);
        params.name = json.optString("name", params.name);
        params.lokey = json.optInt("lokey", params.lokey);
        params.hikey = json.optInt("hikey", params.hikey);
        params.lochan = json.optInt("lochan", params.lochan);
        params.hichan = json.optInt("hichan", params.hichan);
        params.pitch_keycenter = json.optInt("pitch_keycenter", params.pitch_keycenter);
        params.detune = json.optInt("detune", params.detune);
        params.trim_start = json.optInt("trim_start", params.trim_start);
        params.trim_end = json.optInt("trim_end", params.trim_end);
        params.group = json.optInt("group", params.group);
        params.spec_type = json.optInt("spec_type", params.spec_type);
        params.validFlags = json.optLong("validFlags", params.validFlags);
    }

    /**
     * Every field is assigned, and Strings are immutable, so sharing them is harmless;
     * ApiSamplerState2.copy relies on this for its deep copy. A new field must also be added here.
     */
    static void copy(ApiSfzParams dst, ApiSfzParams src) {
        dst.sample = src.sample;
        dst.name = src.name;
        dst.lokey = src.lokey;
        dst.hikey = src.hikey;
        dst.lochan = src.lochan;
        dst.hichan = src.hichan;
        dst.pitch_keycenter = src.pitch_keycenter;
        dst.detune = src.detune;
        dst.trim_start = src.trim_start;
        dst.trim_end = src.trim_end;
        dst.group = src.group;
        dst.spec_type = src.spec_type;
        dst.validFlags = src.validFlags;
    }

    /** Ten ints in field order, the flags as a long, then sample and name as length + UTF-8. */
    void pack(ByteBuffer buffer) {
        // Example: sample "kick.wav" (8 bytes) and an empty name take 40 + 8 + (4 + 8) + (4 + 0) =
        // 64 bytes.
        buffer.putInt(this.lokey);
        buffer.putInt(this.hikey);
        buffer.putInt(this.lochan);
        buffer.putInt(this.hichan);
        buffer.putInt(this.pitch_keycenter);
        buffer.putInt(this.detune);
        buffer.putInt(this.trim_start);
        buffer.putInt(this.trim_end);
        buffer.putInt(this.group);
        buffer.putInt(this.spec_type);
        buffer.putLong(this.validFlags);
        putString(buffer, this.sample);
        putString(buffer, this.name);
    }

    void unpack(ByteBuffer buffer) {
        // No marker is checked here; the caller must have the buffer at the start of a block
        // written by pack.
        this.lokey = buffer.getInt();
        this.hikey = buffer.getInt();
        this.lochan = buffer.getInt();
        this.hichan = buffer.getInt();
        this.pitch_keycenter = buffer.getInt();
        this.detune = buffer.getInt();
        this.trim_start = buffer.getInt();
        this.trim_end = buffer.getInt();
        this.group = buffer.getInt();
        this.spec_type = buffer.getInt();
        this.validFlags = buffer.getLong();
        this.sample = getString(buffer);
        this.name = getString(buffer);
    }

    private static void putString(ByteBuffer buffer, String text) {
        // A null string is written as empty, so unpack gives back "" rather than null. The length
        // counts UTF-8 bytes, not chars: "é" writes 2.
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        buffer.putInt(bytes.length);
        buffer.put(bytes);
    }

    private static String getString(ByteBuffer buffer) {
        // The array is sized from the length read just before, so a misaligned buffer turns any
        // int into a length.
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
