package com.sellavo.seqvence.audioprocess;

/** Out-object of NativeApi.GetArpEngineState: arpType 0 = off, 2 = preset arp; param1 = preset. */
public class ApiArpEngineState {
    public int arpType;
    public int param1;
}
