package presets;

/** The drum kits of ActivityPresetsKits: the app's kits for the drum kit "dest_id". */
public class KitsRecyclerFragment extends FactoryPresetsFragment {
}
