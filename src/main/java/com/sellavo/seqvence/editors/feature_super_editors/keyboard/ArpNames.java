/*
 * Display names for the arpeggiator presets, looked up by preset number; the private constructor
 * keeps the holder from being instantiated.
 */
package com.sellavo.seqvence.editors.feature_super_editors.keyboard;

/** The names of the engine's 18 arpeggiator presets (ApiArpEngineState.param1 0..17). */
public final class ArpNames {
    /**
     * Grouped by direction in threes of 1/8, 1/16 and 1/32, so index is 3 × direction + rate; for
     * example, 7 is "Up-Down 1/16".
     */
    public static final String[] names = {
        "Up 1/8", "Up 1/16", "Up 1/32",
        "Down 1/8", "Down 1/16", "Down 1/32",
        "Up-Down 1/8", "Up-Down 1/16", "Up-Down 1/32",
        "Down-Up 1/8", "Down-Up 1/16", "Down-Up 1/32",
        "Random 1/8", "Random 1/16", "Random 1/32",
        "Chord 1/8", "Chord 1/16", "Chord 1/32"
    };

    private ArpNames() {
    }
}
