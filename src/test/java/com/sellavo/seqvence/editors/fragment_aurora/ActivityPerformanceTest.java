package com.sellavo.seqvence.editors.fragment_aurora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.fragment_aurora.launchers.LauncherButtonView;
import com.sellavo.seqvence.editors.fragment_aurora.launchers.MatrixView;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.AuroraSurfaceView;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersController;
import com.sellavo.seqvence.tools.DeviceClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddTrackCommand;
import unnamed.ChartState;
import unnamed.CombTrack;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;
import unnamed.MappingFile;
import unnamed.Playback;
import unnamed.SlotEvent;

/**
 * The performance screen as the drawer opens it: its launchers start and queue patterns as the
 * main grid does, its sliders move the parameters mapped to them, its options open the big mixer.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPerformanceTest {

    private ChartState chart;
    private ActivityPerformance activity;

    /** One synth track ("Keys", id 5) with patterns in its first two slots; the transport stopped. */
    @Before
    public void project() {
        chart = GrooveboxController.get().sequencerState;
        chart.reset();
        GrooveboxController.get().eventRegistry.clear();
        GrooveboxController.get().playbackEngine.mode.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        chart.trackManager.flagSlot(5, 0);
        chart.trackManager.flagSlot(5, 1);
        activity = Robolectric.buildActivity(ActivityPerformance.class).setup().get();
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Picks the next launcher (1) or slider (2) choice of the options popup. */
    private PerformanceFragment choose(int id) {
        PerformanceFragment fragment = (PerformanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_performance);
        activity.findViewById(R.id.btn_performance_options).performClick();
        fragment.popupWindow.getContentView().findViewById(id).performClick();
        idle();
        return fragment;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gridTapLaunchesThePatternStoppedAndQueuesItWhilePlayingAsTheMainGridDoes() {
        Playback playback = GrooveboxController.get().playbackEngine;
        CombTrack track = chart.trackManager.getTrackAt(0);
        assertEquals("Keys", ((android.widget.TextView) activity.findViewById(R.id.launcher_track_label_1)).getText().toString());

        // Scene 1, track 1: the track switches to its first pattern and the transport starts.
        activity.findViewById(R.id.launcher_button_1).performClick();
        idle();
        assertTrue(playback.started);
        assertEquals(0, track.activeSlot);

        // Scene 2 while playing: queued in the registry Playback reads, applied on the next bar.
        activity.findViewById(R.id.launcher_button_5).performClick();
        idle();
        SlotEvent queued = (SlotEvent) GrooveboxController.get().eventRegistry.items.get(0);
        assertEquals(0, queued.trackIndex);
        assertEquals(1, queued.cellIndex);
        assertEquals(0, track.activeSlot);
        // The transport ticks on to the next bar (2 s at 120 bpm in 4/4).
        for (int i = 0; i < 30 && track.activeSlot == 0; i++) {
            DeviceClock.play(100);
        }
        idle();
        assertEquals(1, track.activeSlot);
        // The cell that plays now is lit, the one that played before is not.
        int playing = ((ColorDrawable) activity.findViewById(R.id.launcher_button_5).getBackground()).getColor();
        int stopped = ((ColorDrawable) activity.findViewById(R.id.launcher_button_1).getBackground()).getColor();
        assertEquals(activity.getColor(R.color.color1_500), playing);
        assertNotEquals(playing, stopped);

        // A track label mutes its track (the flag the grid's track dialog switches).
        activity.findViewById(R.id.launcher_track_label_1).performClick();
        assertTrue(track.muted);
    }

    @Test
    public void matrixTapLaunchesThePattern() {
        choose(R.id.btnLauncher);
        MatrixView matrix = find(activity.findViewById(R.id.launcher_fragment_container), MatrixView.class);
        float header = 48f * matrix.density;
        float column = (matrix.getWidth() - header) / 4f;
        float row = (matrix.getHeight() - header) / 6f;

        // Scene 2 of track 1.
        touch(matrix, header + column / 2f, header + row * 1.5f);
        assertTrue(GrooveboxController.get().playbackEngine.started);
        assertEquals(1, chart.trackManager.getTrackAt(0).activeSlot);
    }

    @Test
    public void optionsOpenTheBigMixer() {
        choose(R.id.btnLoadMix);
        assertEquals(ActivityBigMixer.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingTheLayoutShowsTheDrumFiltersWhichSwitchOnTap() {
        choose(R.id.pick_mixer_button);
        LauncherButtonView all = activity.findViewById(R.id.launcher_button_17);
        assertEquals("ALL", all.textView.getText().toString());
        int enabled = ((ColorDrawable) all.getBackground()).getColor();
        all.performClick();
        idle();
        assertNotEquals(enabled, ((ColorDrawable) all.getBackground()).getColor());

        choose(R.id.pick_mixer_button);
        assertEquals("", all.textView.getText().toString());
    }

    /** Slot 0 maps to parameter 3 of address 5 over 20..220. */
    private static void mapFirstSlider() {
        Map<String, JsonElement> fields = new HashMap<>();
        fields.put("paramAddress", JsonElementKt.JsonPrimitive(5));
        fields.put("paramId", JsonElementKt.JsonPrimitive(3));
        fields.put("paramName", JsonElementKt.JsonPrimitive("Cutoff"));
        fields.put("valueFrom", JsonElementKt.JsonPrimitive(20f));
        fields.put("valueTo", JsonElementKt.JsonPrimitive(220f));
        MappingFile slot = new MappingFile();
        slot.index = 0;
        slot.name = "Cutoff";
        slot.mappings = new ArrayList();
        slot.mappings.add(new JsonObject(fields));
        GrooveboxController.get().sequencerState.auroraMappings.add(slot);
    }

    private static float engineValue() {
        ApiParams params = new ApiParams();
        NativeApi.GetParams(5, params);
        return params.values.get(3);
    }

    @Test
    public void canvasAndAuroraSlidersMoveTheMappedParameter() {
        mapFirstSlider();
        // The slider choice is re-created with the mapping: canvas, aurora, mixer, canvas.
        choose(R.id.btnSlider);
        choose(R.id.btnSlider);
        choose(R.id.btnSlider);
        SlidersController sliders = activity.findViewById(R.id.sliders);
        assertEquals("Cutoff", sliders.sliderNames[0]);
        // The top of the first slider: level 1, the top of the range.
        touch(sliders, 2f, 0f);
        assertEquals(220f, engineValue(), 0.01f);

        choose(R.id.btnSlider);
        AuroraSurfaceView surface = activity.findViewById(R.id.surface_view);
        // Read back from the engine: the aurora sliders start where the canvas left the parameter.
        assertEquals(1f, surface.sliderValues[0], 0f);
        // Half way up the first aurora slider (top row, first column).
        float top = 12f * surface.density;
        float bottom = surface.getHeight() / 2f - top;
        touch(surface, 2f, (top + bottom) / 2f);
        assertEquals(120f, engineValue(), 0.5f);
    }
}
