/*
 * Writes through a SoundGeneratorSlow engine and reads the results back with the NativeApi getters
 * the screens use. One test writes a parameter change to the strip from
 * mixerStripDestIdFromPinIndex(96) and a SamplerSnapshot to address 3, then reads back that
 * strip's parameters and that address's sampler state and sample info. The other sends a batch
 * whose snapshot is larger than the write buffer, followed by a parameter event, and checks that
 * every region and the event after it arrive.
 */
package com.sellavo.seqvence.audioprocess;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import unnamed.EventModify;
import unnamed.SamplerSnapshot;

/** Writes through SoundGenerator and reads back through the NativeApi calls the screens make. */
@RunWith(RobolectricTestRunner.class)
public class SoundGeneratorWritePathTest {

    /**
     * Each call creates a new engine over the app's files folder and assets.
     */
    private static SoundGenerator generator() {
        Application app = RuntimeEnvironment.getApplication();
        return SoundGeneratorSlow.create(app.getFilesDir().getAbsolutePath(), app.getAssets());
    }

    @Test
    public void parameterAndSamplerStateWrittenAreReadBack() {
        SoundGenerator generator = generator();

        // The strip address comes from ModuleAddresses with pin index 96 rather than being written
        // as a number.
        int masterStrip = ModuleAddresses.mixerStripDestIdFromPinIndex(96);
        EventModify volume = new EventModify();
        volume.type = 1;
        volume.address = masterStrip;
        volume.paramId = 0;
        volume.value = 0.7f;
        generator.writeEventModify(volume);

        ApiSamplerState2 state = new ApiSamplerState2();
        ApiSamplerRegion region = new ApiSamplerRegion();
        region.sfzParams.sample = "kits/kick.wav";
        state.regions.add(region);
        ApiSamplerGroup group = new ApiSamplerGroup();
        group.regions.add(0);
        state.groups.add(group);
        SamplerSnapshot snapshot = new SamplerSnapshot();
        snapshot.address = 3;
        snapshot.type = 1;
        snapshot.state = state;
        // The snapshot carries a whole sampler state to address 3, with type 1 like the parameter
        // event.
        generator.writeEventModify(snapshot);

        ApiParams params = new ApiParams();
        NativeApi.GetParams(masterStrip, params);
        // Only parameter 0 was written, so the list holds exactly the one value 0.7.
        assertEquals(Arrays.asList(0.7f), params.values);

        ApiSamplerState2 readBack = new ApiSamplerState2();
        NativeApi.GetSamplerState(3, readBack);
        assertEquals("kits/kick.wav", readBack.regions.get(0).sfzParams.sample);
        assertEquals(Arrays.asList(0), readBack.groups.get(0).regions);

        ApiSampleInfo info = new ApiSampleInfo();
        // The info for address 3 with both indices 0 must report the written region as active with
        // its file path.
        NativeApi.GetSampleInfo(3, 0, 0, info);
        assertEquals(1, info.isActive);
        assertEquals("kits/kick.wav", info.filePath);
    }

    @Test
    public void batchLargerThanTheWriteBufferArrivesWhole() {
        ApiSamplerState2 state = new ApiSamplerState2();
        // A thousand regions with 200-character names plus an index make the packed state larger
        // than the write buffer; the test expects it to arrive whole, not cut.
        char[] name = new char[200];
        Arrays.fill(name, 'a');
        for (int i = 0; i < 1000; i++) {
            ApiSamplerRegion region = new ApiSamplerRegion();
            region.sfzParams.sample = new String(name) + i;
            state.regions.add(region);
        }
        SamplerSnapshot snapshot = new SamplerSnapshot();
        snapshot.address = 5;
        snapshot.state = state;
        EventModify after = new EventModify();
        after.address = 5;
        after.paramId = 2;
        after.value = 0.25f;

        // The parameter event comes after the snapshot in the same batch, so reading it back shows
        // that nothing after the large item was lost.
        generator().writeEventCopies(Arrays.asList(snapshot, after));

        ApiSamplerState2 readBack = new ApiSamplerState2();
        NativeApi.GetSamplerState(5, readBack);
        assertEquals(1000, readBack.regions.size());
        assertEquals(new String(name) + 999, readBack.regions.get(999).sfzParams.sample);
        ApiParams params = new ApiParams();
        NativeApi.GetParams(5, params);
        assertEquals(0.25f, params.values.get(2), 0f);
    }
}
