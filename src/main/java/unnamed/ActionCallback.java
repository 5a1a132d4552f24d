package unnamed;

import kotlin.jvm.functions.Function0;

/** A producer a view-model lazy calls (Kotlin's () -> T): call() gives its value. */
public interface ActionCallback extends Function0 {
    Object call();

    @Override
    default Object invoke() {
        return call();
    }
}
