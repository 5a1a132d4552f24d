/*
 * Checks Address packing, where a module id with zero sub-indices is the address itself and any
 * sub-indices leave Address.module unchanged, and the mapping from a destination id back to its
 * track's module, which works for strips and sub-addresses but gives -1 for the strip of pin index
 * 96 and for id 94.
 */
package com.sellavo.seqvence.audioprocess.module_defines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AddressTest {

    @Test
    public void moduleAddressIsTheModuleIdAndSubIndicesDoNotChangeTheModule() {
        assertEquals(42, Address.make(42, 0, 0, 0));
        assertEquals(42, Address.module(Address.make(42, 3, 200, 255)));
    }

    @Test
    public void mixerStripsMapBackToTheirTrackButNotTheMaster() {
        int strip = ModuleAddresses.mixerStripDestIdFromPinIndex(ModuleAddresses.mixerPinIndexOfModule(7));
        assertTrue(ModuleAddresses.isMixerId(Address.module(strip)));
        assertEquals(7, AddressUtils.combTrackModuleIdFromDestId(strip));
        assertEquals(7, AddressUtils.combTrackModuleIdFromDestId(Address.make(7, 1, 0, 0)));
        assertEquals(-1, AddressUtils.combTrackModuleIdFromDestId(ModuleAddresses.mixerStripDestIdFromPinIndex(96)));
        assertEquals(-1, AddressUtils.combTrackModuleIdFromDestId(94));
    }
}
