package com.sellavo.seqvence.audioprocess.module_defines;

/**
 * An engine address packs a module id and three sub-indices, 8 bits each, module lowest:
 * make(m, 0, 0, 0) is m itself, so a bare module id is also the address of that module.
 */
public final class Address {
    private Address() {
    }

    public static int make(int module, int a, int b, int c) {
        return (module & 0xFF) | (a & 0xFF) << 8 | (b & 0xFF) << 16 | (c & 0xFF) << 24;
    }

    public static int module(int address) {
        return address & 0xFF;
    }
}
