/*
 * Robolectric checks of the arranger editor over a project rebuilt before each check: two coloured
 * tracks and three regions in the shared ChartState. One check reads the slots the arranger view
 * builds and its time signature. Another plays the song from the main screen, opens the arranger
 * through the drawer and samples its playhead twice as DeviceClock advances. The last two feed
 * viewport rectangles and a vertical touch drag to the navigator, then read the editor fragment's
 * visible rectangle, sceneTransform.baseRect.
 */
package com.sellavo.seqvence.editors.feature_super_editors.arranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.browser.customtabs.CustomTabsService;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.activities.ActivityMain;
import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewNavigator;
import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewNavigatorGroup;
import com.sellavo.seqvence.tools.DeviceClock;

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
import unnamed.GrooveboxController;
import unnamed.Range;
import unnamed.Slot;
import unnamed.ViewMode;

/** The arranger screen (drawer entry nav_super_editors): the project's arrangement, its navigator and the playhead. */
@RunWith(RobolectricTestRunner.class)
public class ActivityArrangerEditorTest {

    /**
     * The controller's sequencer state, shared with the activities under check.
     */
    private ChartState chart;

    /** Two tracks (colours 3 and 7) and three regions, one of them on a track the project no longer has. */
    @Before
    public void project() {
        // The frame clock is started before each check so later DeviceClock.play calls have a
        // running clock to advance.
        DeviceClock.start();
        chart = GrooveboxController.get().sequencerState;
        // Cleared first so tracks and regions left by other checks cannot add rows or slots.
        chart.reset();
        CombTrack drums = new CombTrack(201, "Drums");
        drums.color = 3;
        CombTrack keys = new CombTrack(202, "Keys");
        keys.color = 7;
        chart.trackManager.tracks.add(drums);
        chart.trackManager.tracks.add(keys);
        // Range arguments read as start tick, length in ticks and track id, as the slot assertions
        // confirm: this region becomes start 96, length 192 on the Keys row. Regions are added out
        // of start order, yet the tick-0 region is expected as the first slot.
        chart.arrangement.addRegion(new Range(96, 192, 202));
        chart.arrangement.addRegion(new Range(0, 96, 201));
        // Track id 999 matches no track, so this region yields no slot.
        chart.arrangement.addRegion(new Range(48, 48, 999));
    }

    /**
     * Builds the arranger from a bare intent and idles 200 ms so its fragments and views are in
     * place.
     */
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
        // Rows follow the track list order: Drums (added first) is row 0 with colour 3, Keys row 1
        // with colour 7.
        assertSlot(slots.get(0), 0, 0, 96, 3);
        assertSlot(slots.get(1), 96, 1, 192, 7);
        assertEquals(chart.clock, editor.getTimeSignature());
        // The navigator over the whole arrangement is there.
        assertNotNull(activity.findViewById(R.id.arranger_grid));
    }

    @Test
    public void playheadMovesWhileTheSongPlays() {
        // The app starts on the main screen, whose resume starts the frame clock; the project plays its song.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        // Song mode is set before the main screen starts, so play on that screen plays the song.
        GrooveboxController.get().setMode(ViewMode.SONG);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.btnTransportPlay).performClick();
        // performIdentifierAction returns true when the drawer item is handled. The intent it
        // starts is then taken from the main screen's shadow to build the arranger.
        assertTrue(main.navView.getMenu().performIdentifierAction(R.id.nav_super_editors, 0));
        ActivityArrangerEditor activity = Robolectric.buildActivity(ActivityArrangerEditor.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewArrangerEditor editor = activity.findViewById(R.id.arranger_editor);
        // Transport is already playing when the arranger opens, so its progress display is active
        // right after setup.
        assertTrue(editor.progressActive);

        // 120 BPM, 24 ticks a beat: 48 ticks a second, and still after two seconds.
        DeviceClock.play(2000);
        float first = editor.getProgressPpq();
        DeviceClock.play(1000);
        float second = editor.getProgressPpq();
        // One second at 48 ticks a second should add about 48. The accepted gap of 24 to 72 allows
        // half a beat either way, and first > 0 shows the playhead had already left 0. Both values
        // go into the failure message.
        assertTrue(first + " " + second, first > 0 && second - first > 24 && second - first < 72);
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

        // Traced result: the right edge is held at the 1536-tick end, giving left 1536 - 96 =
        // 1440, and the bottom is held at 5 rows while top 4 stays, leaving one row.
        navigator.onViewportChangeFinished(new RectF(1500f, 4f, 1700f, 9f));
        assertEquals(new RectF(1440f, 4f, 1536f, 5f), editorFragment.sceneTransform.baseRect);
    }

    @Test
    public void aVerticalDragOnTheNavigatorScrollsTheRows() {
        ActivityArrangerEditor activity = start();
        ArrangerEditorFragment editorFragment = (ArrangerEditorFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_fragment_container);
        FragmentArrangerNavigator navigator = (FragmentArrangerNavigator) editorFragment.getChildFragmentManager()
                .findFragmentById(R.id.container_bottom_side);
        // The viewport starts at the full 1536-tick width and two rows, so any sideways shift of
        // the drag would show up as a nonzero left.
        navigator.onViewportChanged(new RectF(0f, 0f, 1536f, 2f));
        ViewNavigator view = ((ViewNavigatorGroup) activity.findViewById(R.id.arranger_grid)).navigator;

        // A finger down between the handles, then straight down: the first moves pick the axis, the rest scroll.
        float x = view.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 8f, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE, x, 8f + 4 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 144, MotionEvent.ACTION_UP, x, 40f, 0));

        RectF shown = editorFragment.sceneTransform.baseRect;
        // The rows scrolled (top above 0), the two-row height is kept and the horizontal position
        // stayed at 0.
        assertTrue(shown.toString(), shown.top > 0f);
        assertEquals(2f, shown.height(), 0.001f);
        assertEquals(0f, shown.left, 0f);
    }

    /**
     * Compares the four fields one by one so a failure names the field that differs.
     */
    private static void assertSlot(Slot slot, int start, int row, int length, int colorIndex) {
        assertEquals(start, slot.start);
        assertEquals(row, slot.row);
        assertEquals(length, slot.length);
        assertEquals(colorIndex, slot.colorIndex);
    }
}
