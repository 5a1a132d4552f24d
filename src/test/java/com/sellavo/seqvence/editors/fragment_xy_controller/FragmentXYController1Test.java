package com.sellavo.seqvence.editors.fragment_xy_controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.activities.ActivityXYController;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddTrackCommand;
import unnamed.ChartState;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;

/**
 * The XY controller as the older ActivityXYController hosts it: dragging the second controller's
 * point sends its X and Y to the two mapped parameters of the second track's instrument.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentXYController1Test {

    @Test
    public void movingThePointSendsItsTwoMappedParametersToTheEngine() {
        ChartState chart = GrooveboxController.get().sequencerState;
        chart.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        AddTrackCommand.addTrack(new EffectStateWithTiming(6, 0L), "Pad");
        ActivityController<ActivityXYController> screen = Robolectric.buildActivity(ActivityXYController.class).setup();
        ActivityXYController activity = screen.get();
        View group = activity.findViewById(R.id.controller_two);
        ViewXYController controller = group.findViewById(R.id.viewController);
        float w = controller.getWidth();
        float h = controller.getHeight();
        assertTrue(w > 0 && h > 0);

        // From the point's start in the middle, a quarter of the width right and of the height up.
        long now = SystemClock.uptimeMillis();
        controller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w / 2, h / 2, 0));
        controller.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, w * 3 / 4, h / 4, 0));
        controller.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, w * 3 / 4, h / 4, 0));
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);

        ApiParams params = new ApiParams();
        NativeApi.GetParams(6, params);
        assertEquals(0.75f, params.values.get(0), 0.02f);
        assertEquals(0.75f, params.values.get(1), 0.02f);
        ApiParams untouched = new ApiParams();
        NativeApi.GetParams(5, untouched);
        assertTrue(untouched.values.isEmpty() || untouched.values.get(0) != 0.75f);
        // The drain loop ends with the view.
        screen.pause().stop().destroy();
    }
}
