package com.sellavo.seqvence.audioprocess;

/** Parameters of the voice voiceId (a group's lochan). */
public class ApiVoiceParams {
    public int voiceId;
    public ApiFloatArray32 params = new ApiFloatArray32();
}
