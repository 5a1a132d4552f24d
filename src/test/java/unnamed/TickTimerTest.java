package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** The app's tick timer, wired as GrooveboxController wires it, ticks its listeners every 20 ms. */
@RunWith(RobolectricTestRunner.class)
public class TickTimerTest {

    @Test
    public void firstListenerStartsTicksThatReachEveryListener() {
        ReviewFlow timer = new ReviewFlow((byte) 3);
        timer.handler = new LooperHandler(timer, Looper.getMainLooper(), (byte) 2);
        timer.listeners = new ArrayList<>();
        int[] ticks = new int[2];

        timer.addListener(() -> ticks[0]++);
        timer.addListener(() -> ticks[1]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        // One tick at once, then one every 20 ms: 3 in 50 ms, each seen by both listeners.
        assertEquals(3, ticks[0]);
        assertEquals(3, ticks[1]);
    }
}
