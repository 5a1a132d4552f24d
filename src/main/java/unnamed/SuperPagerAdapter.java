package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.Address;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

import java.util.List;

/**
 * The pages of an instrument panels' pager: kind 0 the drums', 1 the rompler's, 2 the sampler's,
 * 3 the synth's; the drums have the active pad's sample panel (Sample), the sampler its slot's
 * sample editor (Sample) and the sample picker (Library), the synth its knob pages (Oscillator,
 * Envelope). Each page is a panel of the editor's track: its instrument module's address
 * (dest_id), track and colour come from the editor's AutomationTrackViewModel; the FX page is the
 * track's mixer strip (its module and mixer pin).
 */
public final class SuperPagerAdapter extends FragmentStateAdapter {
    public final int kind;
    public final Fragment host;

    public SuperPagerAdapter(int kind, Fragment host) {
        super(host);
        this.kind = kind;
        this.host = host;
    }

    public static List<String> titles(int kind) {
        return kind == 3 ? List.of("Presets", "Oscillator", "Envelope", "Beat", "FX") : kind == 1 ? List.of("Beat", "FX")
                : kind == 0 ? List.of("Beat", "Sample", "FX") : List.of("Beat", "Sample", "Library", "FX");
    }

    @Override
    public int getItemCount() {
        return titles(kind).size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        AutomationTrackViewModel track = new ViewModelProvider(host.requireActivity()).get(AutomationTrackViewModel.class);
        Integer moduleId = track.soundRef.getValue();
        Bundle args = new Bundle();
        args.putInt("module_id", moduleId == null ? -1 : moduleId);
        args.putInt("dest_id", moduleId == null ? -1 : Address.make(moduleId, 0, 0, 0));
        args.putInt("trackIndex", track.trackIndex);
        // The track's colour (channelIndex); the view model's colorIndex holds the instrument's id.
        Object colorIndex = track.channelIndex.getValue();
        args.putInt("colorIndex", colorIndex instanceof Integer ? (Integer) colorIndex : 0);
        String title = titles(kind).get(position);
        if (title.equals("Library")) {
            // The sample picker: the pad or slot (voiceIndex) of the drum kit or sampler that a
            // picked sample goes into, and the sample it plays now.
            args.putInt("voiceIndex", 0);
            args.putString("samplePath", samplePath(moduleId == null ? -1 : moduleId, 0));
        }
        // The FX page is the track's mixer strip: its knobs and its fx chain.
        args.putInt("moduleId", moduleId == null ? -1 : moduleId);
        args.putInt("mixerPinIndex", moduleId == null ? -1 : ModuleAddresses.mixerPinIndexOfModule(moduleId));
        Fragment page = title.equals("Presets") ? new SynthPresetFragment() : title.equals("Library") ? new SamplePickerFragment()
                : title.equals("Oscillator") ? new OscillatorFragment() : title.equals("Envelope") ? new KnobsFragment()
                : title.equals("Sample") ? (kind == 2 ? new SampleEditorFragment() : new SampleRecorderFragment())
                : title.equals("FX") ? new AutomationFragment() : new BeatFormatFragment();
        page.setArguments(args);
        return page;
    }

    /** The sample that region `region` of the module's sampler state plays, or null. */
    public static String samplePath(int moduleId, int region) {
        ApiSamplerState2 state = new ApiSamplerState2();
        NativeApi.GetSamplerState(moduleId, state);
        return region >= 0 && region < state.regions.size() ? state.regions.get(region).sfzParams.sample : null;
    }
}
