package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler on the main looper; kind 1 is a knob panel's poll (KnobParamFragment): message 1
 * reads the engine's values back into the knobs and comes again 100 ms later.
 */
public final class MainHandler extends Handler {
    public final Object target;
    public final byte kind;

    public MainHandler(Object target, Looper looper, byte kind) {
        super(looper);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 1 && msg.what == 1) {
            ((KnobParamFragment) target).refreshKnobValues();
            sendMessageDelayed(obtainMessage(1), 100);
        }
    }
}
