/*
 * Holds an app context plus four thread-safe cells: an initialized flag starting false and three
 * state references that each start as their UNKNOWN constant, so readers see a defined value
 * before anything is set.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentState {
    public final Context context;
    public final AtomicBoolean initialized;
    public final AtomicReference<Object> sourceState;
    public final AtomicReference<Object> channelState;
    public final AtomicReference<Object> throttleState;

    public ConsentState(Context context) {
        this.context = context;
        this.initialized = new AtomicBoolean(false);
        this.sourceState = new AtomicReference<>(SourceState.UNKNOWN);
        this.channelState = new AtomicReference<>(ChannelState.UNKNOWN);
        this.throttleState = new AtomicReference<>(ThrottleState.UNKNOWN);
    }
}
