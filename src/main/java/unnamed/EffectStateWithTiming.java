/*
 * An Instrument of type 3 that carries an ApiEffectState, null until set; index and timestamp go
 * to Instrument.
 */
package unnamed;

import com.sellavo.seqvence.audioprocess.ApiEffectState;

public final class EffectStateWithTiming extends Instrument
{
    public ApiEffectState effectState;

    public EffectStateWithTiming(final int index, final long timestamp) {
        super(index, timestamp);
    }
    
    @Override
    public final int getType() {
        return 3;
    }
}
