package com.sellavo.seqvence.audioprocess.module_defines;

/** Maps engine addresses back to combinator tracks. */
public final class AddressUtils {
    private AddressUtils() {
    }

    /**
     * The module id of the track an address belongs to: its generator, or the track whose mixer
     * strip it is. -1 for anything else (the master strip, the metronome, ...).
     */
    public static int combTrackModuleIdFromDestId(int destId) {
        int module = Address.module(destId);
        if (ModuleAddresses.isGeneratorId(module)) {
            return module;
        }
        if (ModuleAddresses.isMixerId(module)) {
            int pin = destId >>> 8 & 0xFF;
            if (ModuleAddresses.isGeneratorId(pin)) {
                return pin;
            }
        }
        return -1;
    }
}
