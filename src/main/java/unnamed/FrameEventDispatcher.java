/*
 * On each animator frame, collects the events that are due and publishes them to observers as
 * numbered notifications. Timed events in pendingEvents are released once they fall inside a
 * window that ends at the current time. Events in incomingEvents are released at once. The
 * volatile finish flag and status value each produce a single notification on the next frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class FrameEventDispatcher extends Observable implements ValueAnimator.AnimatorUpdateListener {
    public ConcurrentLinkedQueue incomingEvents;
    public volatile boolean pendingFinish;
    public volatile int pendingStatus;
    public ValueAnimator animator;
    public long lastFrameTime;
    public int lastFrameId;
    public ArrayList readyEvents;
    public LinkedList pendingEvents;

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.readyEvents.clear();
        final long currentTimeMillis = System.currentTimeMillis();
        // Lower bound of the window is 200 ms before the previous frame. For example,
        // lastFrameTime 1000 and now 1016 give [800, 1016): a timestamp of 1010 shifts to 990 and
        // is released, 815 shifts to 795 and is dropped, and 1040 shifts to 1020 and waits.
        final long n = this.lastFrameTime - 200L;
        final ArrayList readyEvents = this.readyEvents;
        final LinkedList pendingEvents = this.pendingEvents;
        boolean b = false;
        while (!b && !pendingEvents.isEmpty()) {
            final Mp4Atom event = (Mp4Atom)pendingEvents.element();
            final long elapsedFrameTime = event.timestamp - 20L;
            if (n <= elapsedFrameTime && elapsedFrameTime < currentTimeMillis) {
                readyEvents.add(event);
                pendingEvents.remove();
            }
            else if (elapsedFrameTime < n) {
                pendingEvents.remove();
            }
            else if (currentTimeMillis <= elapsedFrameTime) {
                // The scan stops at the first event that is not yet due, so events behind it are
                // only released on time if the queue is kept in timestamp order.
                b = true;
            }
            else {
                throw new IllegalStateException();
            }
        }
        while (true) {
            final Mp4Atom event2 = (Mp4Atom)this.incomingEvents.poll();
            if (event2 == null) {
                break;
            }
            readyEvents.add(event2);
        }
        // readyEvents is reused and cleared at the start of the next frame, so observers should
        // not keep the list passed with notification 1.
        if (!this.readyEvents.isEmpty()) {
            this.notifyObservers(1, this.readyEvents, null);
            final ArrayList list = this.readyEvents;
            final int size = list.size();
            int b2 = 0;
            FrameIdEvent frameIdEvent;
            for (frameIdEvent = null; b2 < size; ++b2) {
                final Mp4Atom event3 = (Mp4Atom)list.get(b2);
                // Only the first event in the batch with type id 3 updates lastFrameId.
                if (3 != event3.getTypeId()) {
                    continue;
                }
                frameIdEvent = (FrameIdEvent)event3;
                break;
            }
            if (frameIdEvent != null) {
                this.lastFrameId = frameIdEvent.frameId;
                this.notifyObservers(2, this.lastFrameId, null);
            }
        }
        if (this.pendingFinish) {
            this.pendingFinish = false;
            this.notifyObservers(3, null, null);
        }
        if (this.pendingStatus >= 0) {
            final int pendingStatus = this.pendingStatus;
            // -1 marks that no status is pending, so each posted status of 0 or above is delivered
            // once.
            this.pendingStatus = -1;
            this.notifyObservers(4, pendingStatus, null);
        }
        this.lastFrameTime = currentTimeMillis;
    }
}
