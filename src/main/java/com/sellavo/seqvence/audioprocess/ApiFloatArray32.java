package com.sellavo.seqvence.audioprocess;

/** 32 float values, e.g. one per voice or one voice's parameters. */
public class ApiFloatArray32 {
    public final float[] values = new float[32];
}
