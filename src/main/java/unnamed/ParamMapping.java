package unnamed;

/**
 * A synth parameter as a knob shows it: its index in the module, the view id of the knob that
 * shows it, its name and its short name (SynthParameters' table; KnobMappingFragment keeps those
 * whose knob its page holds).
 */
public final class ParamMapping {
    public final int index;
    public final int viewId;
    public final String name;
    public final String shortName;

    public ParamMapping(int index, int viewId, String name, String shortName) {
        this.index = index;
        this.viewId = viewId;
        this.name = name;
        this.shortName = shortName;
    }
}
