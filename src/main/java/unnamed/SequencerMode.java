package unnamed;

/** How Simplicity edits the selected bar: as 16 steps or as a piano roll. */
public enum SequencerMode {
    STEPS,
    PIANO
}
