package com.sellavo.seqvence.audioprocess.module_defines;

/**
 * Module ids: 0..89 are the generators the combinator adds (its tracks) and 201..207 those of the
 * older projects (201 D, 202 K, 203 X, ... 207 P), which version 5 project files keep. Module 100
 * is the mixer: the strip of pin p is its sub-address p, where a track's pin is its module id and
 * pin 96 is the master strip.
 */
public final class ModuleAddresses {
    public static final int GENERATOR_COUNT = 90;
    public static final int MIXER_MODULE = 100;
    public static final int MASTER_PIN = 96;

    private ModuleAddresses() {
    }

    public static boolean isGeneratorId(int module) {
        return module >= 0 && module < GENERATOR_COUNT || module >= 201 && module <= 207;
    }

    public static boolean isMixerId(int module) {
        return module == MIXER_MODULE;
    }

    /** The mixer pin a generator module feeds, or -1 for any other module. */
    public static int mixerPinIndexOfModule(int moduleId) {
        return isGeneratorId(moduleId) ? moduleId : -1;
    }

    public static int mixerStripDestIdFromPinIndex(int pin) {
        return Address.make(MIXER_MODULE, pin, 0, 0);
    }
}
