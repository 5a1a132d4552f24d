package com.sellavo.seqvence.audioprocess;

/** Out-object of NativeApi.GetSampleInfo: isActive 1 when the slot holds a sample. */
public class ApiSampleInfo {
    public int isActive;
    public int numFrames;
    public short[] waveform = new short[0];
    public String filePath = "";
}
