package unnamed;

import kotlin.jvm.functions.Function1;

/** Hands each value a LiveData posts to a function (the form Kotlin gives a lambda observer). */
public final class Observer implements androidx.lifecycle.Observer {
    public final Function1 callback;
    public final int kind;

    public Observer(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        callback.invoke(value);
    }
}
