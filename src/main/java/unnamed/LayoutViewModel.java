/*
 * Holds the arrangement view's state as LiveData: content size, visible rectangle, zoom text, grid
 * flag and zoom events. It takes the shared sequencer, playback engine and clock from
 * GrooveboxController, and observes the clock and engine until onCleared. Engine changes refresh
 * gridEnabled and the text. A clock change with flag 2 and an Integer payload sets mode and emits
 * an Event. clampViewport keeps a requested view inside the content.
 */
package unnamed;

import android.graphics.RectF;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

public final class LayoutViewModel extends ViewModel implements ChangeObserver {
	public final RegionList metrics;
	public final TrackManager tracks;

	public final Playback settings;
	public final FrameEventDispatcher transport;
	public final ChartState project;
	public final MutableLiveData contentSize = new MutableLiveData();
	public final MutableLiveData visibleRect = new MutableLiveData();
	public final RectF visibleBounds = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
	public final MutableLiveData gridOverlay = new MutableLiveData();
	public final MutableLiveData zoomText = new MutableLiveData();
	public final MutableLiveData gridEnabled = new MutableLiveData();
	public final MutableLiveData zoomEvent = new MutableLiveData();

	public int mode;

	public LayoutViewModel() {
		GrooveboxController container = GrooveboxController.get();
		metrics = container.sequencerState.arrangement;
		tracks = GrooveboxController.get().sequencerState.trackManager;
		settings = GrooveboxController.get().playbackEngine;
		transport = GrooveboxController.get().playbackClock;
		project = GrooveboxController.get().sequencerState;

		// These registrations stay active until onCleared removes them.
		transport.registerObserver(this);
		settings.registerObserver(this);
		// The world is at least 1536 wide even when the arrangement is shorter.
		float worldWidth = Math.max(1536.0F, metrics.getLength());
		float worldHeight = getVisibleRowCount();
		contentSize.setValue(new RectF(0.0F, 0.0F, worldWidth, worldHeight));
		// visibleBounds starts as 0,0,1,1, so the constructor always takes this branch and sets
		// the default view.
		if (visibleBounds.width() <= 1.0F || visibleBounds.height() <= 1.0F) {
			// Default: show as much as possible from the top-left, clamped to world
			visibleBounds.set(0.0F, 0.0F, Math.min(worldWidth, 1536.0F), worldHeight);
			visibleRect.setValue(new RectF(visibleBounds));
		}

		// gridEnabled must be set before updateZoomText, which reads it.
		gridEnabled.setValue(settings.started);
		updateZoomText();
		gridOverlay.setValue(Unit.INSTANCE);
	}

	@Override
	public void onCleared() {
		transport.unregisterObserver(this);
		settings.unregisterObserver(this);
	}

	@Override
	public void onModelChanged(Observable host, int flags, Object payload) {
		// Settings
		if (host == settings) {
			Boolean enabled = settings.started;
			gridEnabled.setValue(enabled);

			updateZoomText();
			return;
		}

		// Transport zoom change
		if (host == transport && flags == 2) {
			if (payload instanceof Integer) {
				mode = ((Number) payload).intValue();
				updateZoomText();
				Event eventData = new Event(mode);
				zoomEvent.setValue(eventData);
			}
		}
	}

	public float getVisibleRowCount() {
		// Two rows more than the track count, kept within 5..12: 0 tracks give 5, 6 tracks give 8,
		// 15 tracks give 12.
		return (float) Math.min(12, Math.max(5, tracks.getTrackCount() + 2));
	}


	/** Keeps the viewport at least 96 wide and 1 high and inside the content bounds. */
	public void clampViewport(RectF rect) {
		float maxWidth = Math.max(1536.0F, metrics.getLength());
		float maxHeight = getVisibleRowCount();

		float left = rect.left;
		float right = rect.right;
		float top = rect.top;
		float bottom = rect.bottom;

		if (right - left < 96.0F) {
			right = left + 96.0F;
		}
		// A view left of zero is moved to start at 0 and kept at least 96 wide.
		if (left < 0.0F) {
			right = Math.max(right, 96.0F);
			left = 0.0F;
		}
		// Past the end, the right edge becomes maxWidth and left is pulled back to keep 96 units:
		// 1500..1700 against 1536 becomes 1440..1536. Otherwise maxWidth is reused to hold the
		// accepted right edge.
		if (right > maxWidth) {
			left = Math.min(left, maxWidth - 96.0F);
		} else {
			maxWidth = right;
		}

		if (bottom - top < 1.0F) {
			bottom = top + 1.0F;
		}
		if (top < 0.0F) {
			bottom = Math.max(bottom, 1.0F);
			top = 0.0F;
		}
		if (bottom > maxHeight) {
			top = Math.min(top, maxHeight - 1.0F);
		} else {
			maxHeight = bottom;
		}

		// maxWidth and maxHeight now hold the clamped right and bottom edges.
		visibleBounds.set(left, top, maxWidth, maxHeight);

		visibleRect.setValue(new RectF(visibleBounds));
	}

	/** Refreshes zoom text based on current mode and enabled state. */
	public void updateZoomText() {
		// The value is null until first set and is read as false.
		Boolean enabled = (Boolean) gridEnabled.getValue();
		boolean enabledValue = false;
		if (enabled != null) {
			enabledValue = enabled.booleanValue();
		}

		if (enabledValue) {
			int currentMode = mode;
			ClockState clock = project.clock;
			clock.getClass();
			String subdivision = formatPosition(currentMode, clock);

			zoomText.setValue(subdivision);
		} else {
			// With the grid off, the text is fixed at the first bar and beat.
			zoomText.setValue("1.1");
		}
	}

	/** The tick as "bar.beat" of the clock, both 1-based: in 4/4 (96 ticks a bar) tick 120 gives "2.2". */
	public static String formatPosition(int index, ClockState layout) {
		// A null clock or a bar length of 0 or less gives an empty string.
		if (layout != null) {
			int groupSize = layout.barLength;
			if (groupSize > 0) {
				int group = index / groupSize + 1;
				int subgroup = index % groupSize / layout.ticksPerBeat + 1;
				return String.format("%d.%d", group, subgroup);
			}
		}
		return "";
	}
}
