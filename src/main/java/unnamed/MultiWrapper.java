/*
 * Wraps an object that both methods cast to AutomationTrackViewModel, subscribing to its solo
 * state or its enabled state; the tag argument is not stored.
 */
package unnamed;

public final class MultiWrapper {
    public Object value;

    public MultiWrapper(Object obj, boolean tag) {
        this.value = obj;
    }

    public final void registerListener(ProgressListener progressListener) {
        ((AutomationTrackViewModel) this.value).soloState.subscribe(progressListener);
    }

    public final void registerCallback(EventCallback eventCallback) {
        ((AutomationTrackViewModel) this.value).enabledState.subscribe(eventCallback);
    }
}
