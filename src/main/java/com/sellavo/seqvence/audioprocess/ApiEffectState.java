package com.sellavo.seqvence.audioprocess;

import java.util.ArrayList;
import java.util.List;

/** One effect: its id, type, hint, enabled flag and parameter values. */
public class ApiEffectState {
    public int id;
    public int type;
    public int hint;
    public int enabled;
    public List<Float> params = new ArrayList<>();
}
