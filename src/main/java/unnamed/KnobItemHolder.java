package unnamed;

/**
 * An effect's row: its binding, the knobs' colour, and the fragment's callbacks (actions, the CC
 * learnt per knob, the effect's address). group is the effect last bound.
 */
public final class KnobItemHolder extends HolderBase {
    public final ItemBinding binding;
    public final int primaryColor;
    public final ValueLookup actions;
    public final BadgeLookup ccLookup;
    public final ValueLookup indexLookup;
    public FxGroup group;

    public KnobItemHolder(ItemBinding binding, int primaryColor, ValueLookup actions, BadgeLookup ccLookup, ValueLookup indexLookup) {
        super(binding.root);
        this.binding = binding;
        this.primaryColor = primaryColor;
        this.actions = actions;
        this.ccLookup = ccLookup;
        this.indexLookup = indexLookup;
    }
}
