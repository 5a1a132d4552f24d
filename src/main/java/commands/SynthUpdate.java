package commands;

import snapshots.SynthSnapshot;

/** A synth state for the engine (AppContext.Engine.apply): its module, event mode and flag. */
public final class SynthUpdate {
    public int destId;
    public int mode;
    public boolean flag;
    public SynthSnapshot snapshot;
}
