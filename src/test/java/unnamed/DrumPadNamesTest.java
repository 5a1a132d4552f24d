package unnamed;

import static org.junit.Assert.assertEquals;

import com.sellavo.seqvence.audioprocess.ApiSamplerGroup;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;

import org.junit.Test;

/** The labels the drum pads show (FragmentPadP, FxChainPadFragment) come from each pad's sample. */
public class DrumPadNamesTest {

    private static void addPad(ApiSamplerState2 state, int pad, String... samples) {
        ApiSamplerGroup group = new ApiSamplerGroup();
        group.sfzParams.lochan = pad;
        for (String sample : samples) {
            ApiSamplerRegion region = new ApiSamplerRegion();
            region.sfzParams.sample = sample;
            group.regions.add(state.regions.size());
            state.regions.add(region);
        }
        state.groups.add(group);
    }

    @Test
    public void padLabelsFollowTheSampleNames() {
        DrumKitCategory kit = new DrumKitCategory(3, 0L);
        kit.samplerState = new ApiSamplerState2();
        addPad(kit.samplerState, 0, "Kits/Acoustic/Kick02.wav");
        addPad(kit.samplerState, 1, "Kits/UnsortedInst5/Piano060.wav");
        addPad(kit.samplerState, 2, "Kits/Acoustic/a.wav", "Kits/Acoustic/b.wav");
        addPad(kit.samplerState, 3, "User/Recordings/recTake12.wav");
        addPad(kit.samplerState, 4, "Kits/Acoustic/Snareroll.wav");

        assertEquals("kick", MiscUtils2.getGroupName(kit, 0));
        // A numbered instrument folder names the pad by the note its sample carries.
        assertEquals("C", MiscUtils2.getGroupName(kit, 1));
        // A pad with more than one sample has no name of its own.
        assertEquals("Pad", MiscUtils2.getGroupName(kit, 2));
        assertEquals("recTak", MiscUtils2.getGroupName(kit, 3));
        assertEquals("snarer", MiscUtils2.getGroupName(kit, 4));
        assertEquals("Pad", MiscUtils2.getGroupName(kit, 16));
    }
}
