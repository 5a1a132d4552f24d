package com.sellavo.seqvence.audioprocess;

import java.util.ArrayList;
import java.util.List;

/** Out-object of NativeApi.GetParams: the parameter values of one module, by parameter index. */
public class ApiParams {
    public List<Float> values = new ArrayList<>();
}
