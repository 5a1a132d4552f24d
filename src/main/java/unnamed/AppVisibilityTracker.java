/*
 * Tells tracked sessions when the app moves between foreground and background, and reports whether
 * any tracked view has window focus. Both methods walk read-only views of collections held by
 * SessionRegistry.tracker: pendingRefs for state pushes and activeRefs for focus checks.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class AppVisibilityTracker extends FocusStateObserver {
    public static final AppVisibilityTracker INSTANCE = new AppVisibilityTracker();

    @Override // unnamed.FocusStateObserver
    public final void notifyForegroundState(boolean isForeground) {
        SessionRegistry tracker = SessionRegistry.tracker;
        Iterator it = Collections.unmodifiableCollection(tracker.pendingRefs).iterator();
        while (it.hasNext()) {
            TrackedSession ref = (TrackedSession) it.next();
            SessionPublisher session = ref.session;
            // Sessions whose view reference is cleared are skipped, so only sessions still
            // attached to a view get the state message.
            if (session.viewRef.get() != null) {
                String visibilityState = isForeground ? "foregrounded" : "backgrounded";
                String sessionId = session.sessionId();
                // Each live session gets a "setState" call through JobKey.bridge with its id, the
                // state word and its tag.
                JobKey.bridge.invoke(sessionId, "setState", visibilityState, session.tag);
            }
        }
    }

    @Override // unnamed.FocusStateObserver
    public final boolean isAnyViewFocused() {
        SessionRegistry tracker = SessionRegistry.tracker;
        Iterator it = Collections.unmodifiableCollection(tracker.activeRefs).iterator();
        while (it.hasNext()) {
            View view = (View) ((TrackedSession) it.next()).viewRef.get();
            // Returns on the first focused view, so an empty activeRefs or all-cleared references
            // give false.
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
