package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value of a LiveData to a listener (the instrument containers' sound and busy
 * listeners). The kind names the caller: 0 the rompler's, 2 the sampler's, 12 the drums'.
 */
public final class ObserverWrapper implements Observer {
    public final Function1 listener;
    public final byte kind;

    public ObserverWrapper(Function1 listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        listener.invoke(value);
    }
}
