/*
 * Subclass that only passes its ContextTracker to ContextWrapperBase.
 */
package unnamed;

public final class StatusWrapper extends ContextWrapperBase {
    public StatusWrapper(ContextTracker context) {
        super(context);
    }
}
