package snapshots;

import com.sellavo.seqvence.audioprocess.ApiEffectState;

/** A synth's state taken from the engine (NativeApi.readSnapshot): an effect state. */
public final class SynthSnapshot extends ApiEffectState {
}
