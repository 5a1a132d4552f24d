package com.sellavo.seqvence.audioprocess;

import java.util.ArrayList;

/** A group of a sampler state: its SFZ opcodes and the indices of its regions in the state. */
public class ApiSamplerGroup {
    public ApiSfzParams sfzParams = new ApiSfzParams();
    public ArrayList<Integer> regions = new ArrayList<>();
}
