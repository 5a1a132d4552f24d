package com.sellavo.seqvence.editors.feature_super_editors.arranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.RectF;

import com.sellavo.seqvence.R;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ArrangerEditorFragment;
import unnamed.ChartState;
import unnamed.CombTrack;
import unnamed.FrameEventDispatcher;
import unnamed.FrameIdEvent;
import unnamed.GrooveboxController;
import unnamed.Playback;
import unnamed.Range;
import unnamed.Slot;

/** The arranger screen (drawer entry nav_super_editors): the project's arrangement, its navigator and the playhead. */
@RunWith(RobolectricTestRunner.class)
public class ActivityArrangerEditorTest {

    private ChartState chart;

    /** Two tracks (colours 3 and 7) and three regions, one of them on a track the project no longer has. */
    @Before
    public void project() {
        chart = GrooveboxController.get().sequencerState;
        chart.reset();
        CombTrack drums = new CombTrack(201, "Drums");
        drums.color = 3;
        CombTrack keys = new CombTrack(202, "Keys");
        keys.color = 7;
        chart.trackManager.tracks.add(drums);
        chart.trackManager.tracks.add(keys);
        chart.activeSceneIndex.addRegion(new Range(96, 192, 202));
        chart.activeSceneIndex.addRegion(new Range(0, 96, 201));
        chart.activeSceneIndex.addRegion(new Range(48, 48, 999));
    }

    private static ActivityArrangerEditor start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityArrangerEditor.class);
        ActivityArrangerEditor activity = Robolectric.buildActivity(ActivityArrangerEditor.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void startsFromItsIntentAndShowsTheProjectsTracks() {
        ActivityArrangerEditor activity = start();

        ViewArrangerEditor editor = activity.findViewById(R.id.arranger_editor);
        List<Slot> slots = editor.getSlots();
        // Each region on its track's row in the track's colour; the region of the missing track is not drawn.
        assertEquals(2, slots.size());
        assertSlot(slots.get(0), 0, 0, 96, 3);
        assertSlot(slots.get(1), 96, 1, 192, 7);
        assertEquals(chart.clock, editor.getTimeSignature());
        // The navigator over the whole arrangement is there.
        assertNotNull(activity.findViewById(R.id.arranger_grid));
    }

    @Test
    public void playheadShowsWhilePlayingAtTheTickJustPlayed() {
        ActivityArrangerEditor activity = start();
        ViewArrangerEditor editor = activity.findViewById(R.id.arranger_editor);
        assertFalse(editor.progressActive);

        Playback playback = GrooveboxController.get().playbackEngine;
        playback.started = true;
        playback.notifyObservers(1, 0, null);
        FrameEventDispatcher clock = GrooveboxController.get().playbackClock;
        FrameIdEvent tick = new FrameIdEvent();
        tick.frameId = 120;
        clock.incomingEvents.add(tick);
        clock.onAnimationUpdate(clock.animator);
        ShadowLooper.idleMainLooper();

        assertTrue(editor.progressActive);
        assertEquals(120f, editor.getProgressPpq(), 0f);
    }

    @Test
    public void navigatorViewportIsKeptAtLeastOneBarWideAndInsideTheArrangement() {
        ActivityArrangerEditor activity = start();
        ArrangerEditorFragment editorFragment = (ArrangerEditorFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_fragment_container);
        FragmentArrangerNavigator navigator = (FragmentArrangerNavigator) editorFragment.getChildFragmentManager()
                .findFragmentById(R.id.container_bottom_side);

        // 1536 ticks wide (the minimum content), 5 rows (two tracks + 2, at least 5).
        navigator.onViewportChanged(new RectF(-40f, 0f, 20f, 2f));
        assertEquals(new RectF(0f, 0f, 96f, 2f), editorFragment.sceneTransform.baseRect);

        navigator.onViewportChangeFinished(new RectF(1500f, 4f, 1700f, 9f));
        assertEquals(new RectF(1440f, 4f, 1536f, 5f), editorFragment.sceneTransform.baseRect);
    }

    private static void assertSlot(Slot slot, int start, int row, int length, int colorIndex) {
        assertEquals(start, slot.start);
        assertEquals(row, slot.row);
        assertEquals(length, slot.length);
        assertEquals(colorIndex, slot.colorIndex);
    }
}
