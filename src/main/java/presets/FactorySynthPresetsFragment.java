package presets;

/** The Factory tab of ActivityPresetsSynth: the app's synth presets. */
public class FactorySynthPresetsFragment extends FactoryPresetsFragment {
}
