/*
 * Checks ApiSamplerState2's binary pack and unpack, its voice lookup by id and its deep copy.
 * sample() builds one state with a region, a group listing that region by index, one voice's
 * parameters, a hint and a module id. The tests round-trip it through a ByteBuffer, offer it bytes
 * in another format, and change the source after copying.
 */
package com.sellavo.seqvence.audioprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;

public class ApiSamplerState2Test {

    private static ApiSamplerState2 sample() {
        ApiSamplerState2 state = new ApiSamplerState2();
        ApiSamplerRegion region = new ApiSamplerRegion();
        // The non-ASCII letter makes the round trip check that the string's encoding is kept.
        region.sfzParams.sample = "Drums/snäre.wav";
        region.sfzParams.pitch_keycenter = 38;
        region.sfzParams.trim_end = 120;
        region.sfzParams.validFlags = 1025L;
        state.regions.add(region);
        ApiSamplerGroup group = new ApiSamplerGroup();
        group.sfzParams.lochan = 4;
        group.sfzParams.name = "snare";
        // The group refers to its region by position in state.regions, here 0.
        group.regions.add(0);
        state.groups.add(group);
        ApiVoiceParams voice = new ApiVoiceParams();
        voice.voiceId = 4;
        voice.params.values[29] = 0.5f;
        state.voiceParams.add(voice);
        state.hint = -1;
        state.moduleId = 7;
        return state;
    }

    @Test
    public void packThenUnpackGivesTheSameState() {
        ByteBuffer buffer = ByteBuffer.allocate(4096);
        sample().pack(buffer);
        // flip turns the buffer from writing to reading: limit at the packed length, position back
        // to 0.
        buffer.flip();

        ApiSamplerState2 read = new ApiSamplerState2();
        assertTrue(read.unpack(buffer));

        // Nothing left over means unpack consumed exactly the bytes pack wrote.
        assertEquals(0, buffer.remaining());
        assertEquals("Drums/snäre.wav", read.regions.get(0).sfzParams.sample);
        assertEquals(38, read.regions.get(0).sfzParams.pitch_keycenter);
        assertEquals(120, read.regions.get(0).sfzParams.trim_end);
        assertEquals(1025L, read.regions.get(0).sfzParams.validFlags);
        assertEquals("snare", read.groups.get(0).sfzParams.name);
        assertEquals(4, read.groups.get(0).sfzParams.lochan);
        assertEquals(Integer.valueOf(0), read.groups.get(0).regions.get(0));
        assertEquals(0.5f, read.findVoiceParamsFromId(4).params.values[29], 0f);
        assertEquals(-1, read.hint);
        assertEquals(7, read.moduleId);
    }

    @Test
    public void unpackLeavesRawKitDataAlone() {
        ByteBuffer raw = ByteBuffer.wrap(new byte[]{'K', 'I', 'T', '1', 0, 0, 0, 3});
        ApiSamplerState2 state = sample();

        // Bytes not in the packed format make unpack return false and leave both the buffer
        // position and the existing state as they were.
        assertFalse(state.unpack(raw));

        assertEquals(0, raw.position());
        assertEquals(1, state.regions.size());
    }

    @Test
    public void findVoiceParamsFromIdMissReturnsNull() {
        assertNull(sample().findVoiceParamsFromId(5));
    }

    @Test
    public void copyIsDeep() {
        ApiSamplerState2 src = sample();
        ApiSamplerState2 dst = new ApiSamplerState2();
        ApiSamplerState2.copy(dst, src);

        src.regions.get(0).sfzParams.sample = "other.wav";
        src.groups.get(0).regions.add(9);
        src.voiceParams.get(0).params.values[29] = 1f;

        // After copy, changes to the source's region, group list and voice values must not show in
        // dst, so each nested object must be a new one.
        assertNotSame(src.regions.get(0), dst.regions.get(0));
        assertEquals("Drums/snäre.wav", dst.regions.get(0).sfzParams.sample);
        assertEquals(1, dst.groups.get(0).regions.size());
        assertEquals(0.5f, dst.voiceParams.get(0).params.values[29], 0f);
    }
}
