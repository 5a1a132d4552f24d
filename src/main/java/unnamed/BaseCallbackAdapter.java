/*
 * Final, empty concrete subclass of CallbackBase with no members of its own.
 */
package unnamed;

public final class BaseCallbackAdapter extends CallbackBase {
}
