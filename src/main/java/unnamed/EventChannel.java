package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A LiveData the view models publish on: set on the main thread, post from any thread. */
public final class EventChannel extends MutableLiveData<Object> {
    public void set(Object value) {
        setValue(value);
    }

    public Object get() {
        return getValue();
    }

    public void post(Object value) {
        postValue(value);
    }

    public void send(Object value) {
        setValue(value);
    }
}
