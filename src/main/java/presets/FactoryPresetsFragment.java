package presets;

import java.util.List;

import r5.PresetsSheet;

/**
 * The Factory tab of ActivityPresetsSamplerMk3: the app's presets of the instrument's kind (from the
 * assets, as the presets sheet lists them), loaded as the sheet loads them.
 */
public class FactoryPresetsFragment extends PresetListFragment {

    @Override
    protected String userFolder() {
        return null;
    }

    @Override
    protected List<String> names() {
        return PresetsSheet.list(requireContext(), destId);
    }

    @Override
    protected boolean load(String name) {
        return PresetsSheet.load(requireContext(), destId, name);
    }
}
