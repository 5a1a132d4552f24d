/*
 * ContextWrapperBase subclass that only passes its StateHolder to the parent constructor.
 */
package unnamed;

public final class StateWrapper extends ContextWrapperBase {

    public StateWrapper(final StateHolder holder) {
        super(holder);
    }
}
