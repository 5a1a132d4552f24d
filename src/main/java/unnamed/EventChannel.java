package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/** A LiveData a view model posts to: at once on the main thread, else on its next turn. */
public class EventChannel<T> extends MutableLiveData<T> {

    public EventChannel() {
    }

    public EventChannel(T value) {
        super(value);
    }

    public void post(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
