package com.sellavo.seqvence.audioprocess;

/** One sample of a sampler state, with its SFZ opcodes. */
public class ApiSamplerRegion {
    public ApiSfzParams sfzParams = new ApiSfzParams();
}
