/*
 * Holds touch state: the last MotionEvent, a queue of events and a gesture detector.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayDeque;

public final class TouchHistory {
    public MotionEvent lastEvent;
    public final ArrayDeque events = new ArrayDeque();
    public GestureDetector2 detector = new GestureDetector2();
}
