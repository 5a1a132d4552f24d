package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData the view models publish on: set on the main thread; post sets at once on the main
 * thread, else on its next turn.
 */
public class EventChannel extends MutableLiveData<Object> {

    public EventChannel() {
    }

    public EventChannel(Object value) {
        super(value);
    }

    public void set(Object value) {
        setValue(value);
    }

    public Object get() {
        return getValue();
    }

    public void post(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public void send(Object value) {
        setValue(value);
    }
}
