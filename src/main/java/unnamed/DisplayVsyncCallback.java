/*
 * Tracks the default display's vsync timing through Choreographer's frame-data callbacks, using
 * the API level 33 calls. startListening registers a display listener and posts a vsync callback.
 * Each onVsync stores the frame time and a frame period in the fields inherited from
 * DisplayFrameTracker. stopListening undoes the registrations and sets both fields back to the
 * same unset value onVsync uses.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;
import android.view.Display;

/** Abstraction for listening to display vsync signals */
public final class DisplayVsyncCallback extends DisplayFrameTracker implements Choreographer.VsyncCallback {
	public final Handler handler;

	public DisplayVsyncCallback(Choreographer choreographer, DisplayManager displayManager) {
		super(choreographer, displayManager);
		this.handler = AtomTypes.newHandler();
	}

	@Override
	public void startListening() {
		displayManager.registerDisplayListener(this, AtomTypes.newHandler());
		Api33Calls.postVsyncCallback(choreographer, this);
	}

	@Override
	public void stopListening() {
		displayManager.unregisterDisplayListener(this);
		handler.removeCallbacksAndMessages(null);
		Api33Calls.removeVsyncCallback(choreographer, this);
		frameTimeNanos = -9223372036854775807L;
		framePeriodNanos = -9223372036854775807L;
	}

	@Override
	public void onDisplayChanged(int displayId) {
		// Re-register so callbacks follow the default display's new refresh rate
		if (displayId == Display.DEFAULT_DISPLAY)
			Api33Calls.postVsyncCallback(choreographer, this);
	}

	@Override
	public void onVsync(Choreographer.FrameData data) {
		frameTimeNanos = Api33Calls.getFrameTimeNanos(data);
		Choreographer.FrameTimeline[] timelines = Api33Calls.getFrameTimelines(data);

		// The period is the gap between the first two frame timelines, so timelines at
		// 1,016,666,667 and 1,033,333,334 ns give 16,666,667 ns. With fewer than two timelines the
		// gap is 0, which is stored as unset.
		long period = timelines.length >= 2
				? Api33Calls.getTimelineNanos(timelines[1]) - Api33Calls.getTimelineNanos(timelines[0])
				: 0L;
		framePeriodNanos = period != 0L ? period : -9223372036854775807L;

		// Runnables are posted to this handler so that removeCallbacksAndMessages(null) in
		// stopListening drops any that are still pending.
		handler.postDelayed(new TaggedRunnable(this, (byte) 8), 500);
	}

}
