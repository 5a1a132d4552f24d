package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands each value a LiveData posts to a function (kind 21: a mixer strip's signals). */
public final class ListenerSwitch implements Observer {
    public final Function1 callback;
    public final byte kind;

    public ListenerSwitch(Function1 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        callback.invoke(value);
    }
}
