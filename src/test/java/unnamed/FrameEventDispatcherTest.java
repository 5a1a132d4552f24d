/*
 * Tests a single animator frame of FrameEventDispatcher. The test fills the dispatcher's queues
 * and timing fields itself, registers an observer, and calls onAnimationUpdate once. Observer code
 * 1 carries the list of events handed out and code 2 carries the new playhead frame id. The test
 * then checks which pending events were dropped, handed out or kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * On each animator frame the dispatcher hands out the scheduled events that are due, drops the
 * stale ones, keeps the future ones, adds the live ones, and moves the playhead to the frame id.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameEventDispatcherTest {

    @Test
    public void frameHandsOutDueEventsThenLiveOnesAndMovesThePlayhead() {
        FrameEventDispatcher dispatcher = new FrameEventDispatcher();
        // The queues, ready list and pendingStatus are assigned here before the frame runs, so the
        // test sets them up directly.
        dispatcher.pendingEvents = new LinkedList<>();
        dispatcher.readyEvents = new ArrayList<>(10);
        dispatcher.incomingEvents = new ConcurrentLinkedQueue<>();
        dispatcher.pendingStatus = -1;
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        dispatcher.animator = animator;
        long now = System.currentTimeMillis();
        // The markers are timed against this frame time: -1000 ms is expected to be dropped, +10
        // ms handed out, and +1000 ms kept pending.
        dispatcher.lastFrameTime = now;

        FrameIdEvent stale = marker(7, now - 1000L);
        FrameIdEvent due = marker(8, now + 10L);
        FrameIdEvent future = marker(9, now + 1000L);
        dispatcher.pendingEvents.add(stale);
        dispatcher.pendingEvents.add(due);
        dispatcher.pendingEvents.add(future);
        MidiEvent live = new MidiEvent();
        dispatcher.incomingEvents.add(live);
        List<Object> handedOut = new ArrayList<>();
        int[] playhead = {-1};
        dispatcher.registerObserver((observable, code, arg) -> {
            if (code == 1) {
                // The code 1 payload is cast to a raw List, and its items are appended in the
                // order the dispatcher hands them out.
                handedOut.addAll((List) arg);
            } else if (code == 2) {
                playhead[0] = (Integer) arg;
            }
        });

        dispatcher.onAnimationUpdate(animator);

        assertEquals(2, handedOut.size());
        assertSame(due, handedOut.get(0));
        assertSame(live, handedOut.get(1));
        // 8 is the due marker's frameId, so the playhead moves to the last due event and not to
        // the future one at 9.
        assertEquals(8, playhead[0]);
        assertEquals(8, dispatcher.lastFrameId);
        assertEquals(1, dispatcher.pendingEvents.size());
        assertSame(future, dispatcher.pendingEvents.peek());
    }

    private static FrameIdEvent marker(int tick, long timestamp) {
        FrameIdEvent event = new FrameIdEvent();
        // frameId and ppq both take the tick, so the test can see which marker set the playhead.
        event.frameId = tick;
        event.ppq = tick;
        event.timestamp = timestamp;
        return event;
    }
}
