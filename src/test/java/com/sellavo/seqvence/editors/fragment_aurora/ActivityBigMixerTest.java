/*
 * Builds a one-track project, opens the big mixer, taps the top of the master's fader and the
 * bottom of the track's fader, and reads both volumes back from the native engine. The mixer's
 * strip names confirm the layout before any touch, so a wrong strip order fails early rather than
 * at the volume checks. Each volume is read by asking NativeApi for the parameters of the module
 * that the strip's mixer pin leads to.
 */
package com.sellavo.seqvence.editors.fragment_aurora;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.MixerView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddTrackCommand;
import unnamed.ChartState;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;

/** The big mixer: a strip per track after the master, each fader the volume of its mixer strip. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBigMixerTest {

    /**
     * Maps the pin to its mixer strip's destination module and takes the first of that module's
     * parameter values, the strip's volume in the asserts below.
     */
    private static float volume(int pin) {
        ApiParams params = new ApiParams();
        NativeApi.GetParams(ModuleAddresses.mixerStripDestIdFromPinIndex(pin), params);
        return params.values.get(0);
    }

    @Test
    public void fadersSetTheVolumesOfTheMasterAndTheTrackStrips() {
        ChartState chart = GrooveboxController.get().sequencerState;
        chart.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        ActivityBigMixer activity = Robolectric.buildActivity(ActivityBigMixer.class).setup().get();
        // Runs the main looper for 100 ms so work posted during setup has run before trackNames is
        // read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        MixerView mixer = activity.findViewById(R.id.mixer_view);
        assertEquals(Arrays.asList("MASTER", "Keys"), mixer.trackNames);

        // Each down and up pair shares one timestamp, so the touches are single taps at a point,
        // not drags.
        long now = SystemClock.uptimeMillis();
        // The top of the master (the sidebar) and the bottom of the track's strip.
        mixer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2f, 0f, 0));
        mixer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2f, 0f, 0));
        // Two pixels in from the right edge lands in the last strip; with the names MASTER and
        // Keys, that is the Keys strip.
        float trackX = mixer.getWidth() - 2f;
        mixer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, trackX, mixer.getHeight(), 0));
        mixer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, trackX, mixer.getHeight(), 0));

        // The top of a fader gives 1 and the bottom gives 0, checked with zero tolerance.
        assertEquals(1f, volume(ModuleAddresses.MASTER_PIN), 0f);
        assertEquals(0f, volume(ModuleAddresses.mixerPinIndexOfModule(5)), 0f);
    }
}
