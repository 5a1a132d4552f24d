package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Kind 3: the app's tick timer (GrooveboxController.eventListenerList). Its handler calls
 * onTimerTick on every listener, on the handler's looper, from the first addListener on.
 */
public final class ReviewFlow {
    public final byte kind;
    public Handler handler;
    public ArrayList<TimerListener> listeners;

    public ReviewFlow(byte kind) {
        this.kind = kind;
    }

    /** Kind 4: a sample browser folder row's views, first its root and second its name. */
    public Object first;
    public Object second;

    public ReviewFlow(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final void addListener(TimerListener listener) {
        this.listeners.add(listener);
        if (this.listeners.size() == 1) {
            this.handler.sendEmptyMessage(0);
        }
    }

    public final void dispatchTick() {
        ArrayList<TimerListener> listeners = this.listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onTimerTick();
        }
    }
}
