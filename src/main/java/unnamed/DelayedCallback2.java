/*
 * Deferred task that, when run, hands its stored code and payload to the handler of its owner. The
 * int code is narrowed to a byte in the constructor, so 300 becomes 44.
 */
package unnamed;

import java.io.Serializable;

public final class DelayedCallback2 implements Runnable {
    public final CallbackOwner owner;
    public final byte code;
    public final Serializable payload;

    public DelayedCallback2(CallbackOwner owner, int code, Serializable payload) {
        this.owner = owner;
        this.code = (byte) code;
        this.payload = payload;
    }

    @Override
    public void run() {
        Serializable payload = this.payload;
        owner.handler.dispatch(code, payload);
    }
}
