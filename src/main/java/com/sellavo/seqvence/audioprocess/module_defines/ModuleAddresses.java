package com.sellavo.seqvence.audioprocess.module_defines;

/**
 * Module id ranges: 0..89 are generators (the combinator tracks); 100 + pin is the mixer strip of
 * mixer pin 0..96, where a track's pin is its module id and pin 96 is the master strip.
 */
public final class ModuleAddresses {
    public static final int GENERATOR_COUNT = 90;
    public static final int MIXER_BASE = 100;
    public static final int MASTER_PIN = 96;

    private ModuleAddresses() {
    }

    public static boolean isGeneratorId(int module) {
        return module >= 0 && module < GENERATOR_COUNT;
    }

    public static boolean isMixerId(int module) {
        return module >= MIXER_BASE && module <= MIXER_BASE + MASTER_PIN;
    }

    /** The mixer pin a generator module feeds, or -1 for any other module. */
    public static int mixerPinIndexOfModule(int moduleId) {
        return isGeneratorId(moduleId) ? moduleId : -1;
    }

    public static int mixerStripDestIdFromPinIndex(int pin) {
        return Address.make(MIXER_BASE + pin, 0, 0, 0);
    }
}
