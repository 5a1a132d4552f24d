package unnamed;

import kotlin.jvm.functions.Function1;

/** A list row's action: it gets the row's position. */
public interface ItemAction extends Function1<Object, Object> {
}
