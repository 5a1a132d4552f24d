/*
 * A Robolectric test that resets the chart, adds tracks with ids 5 and 6, and sets X axis
 * parameters for XY controller 1 through its setup and select screens. It then drags on the
 * controller view and reads the engine's parameters for track 6. The select screen's answer
 * reaches the setup screen through receiveResult, and the setup screen's button labels show the
 * chosen parameters.
 */
package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddTrackCommand;
import unnamed.ChartState;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;

/** The XY select screens choose the parameters an XY controller's axes move in the engine. */
@RunWith(RobolectricTestRunner.class)
public class OlderXYSelectTest {

    @Test
    public void theChosenXAxisParameterIsTheOneTheControllerMoves() {
        ChartState chart = GrooveboxController.get().sequencerState;
        // Resetting the shared chart first means the tracks added below are the only ones present.
        chart.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        AddTrackCommand.addTrack(new EffectStateWithTiming(6, 0L), "Pad");

        // Setup is opened for controller 1, the second controller view, controller_two.
        ActivityXYSelect setup = Robolectric.buildActivity(ActivityXYSelect.class, new Intent().putExtra("controller", 1)).setup().get();
        Button x = setup.findViewById(R.id.btnAxisX);
        // Before any choice, X shows P1 and Y shows P2, as the assertion below confirms.
        assertEquals("X axis: P1", x.getText().toString());
        x.performClick();
        ShadowActivity.IntentForResult started = shadowOf(setup).getNextStartedActivityForResult();
        ActivityXYSelectAxisX select = Robolectric.buildActivity(ActivityXYSelectAxisX.class, started.intent).setup().get();
        ListView params = select.findViewById(R.id.listAxisParams);
        // The select screen lists eight parameters.
        assertEquals(8, params.getAdapter().getCount());
        // Row index 2 is the third parameter, shown afterwards as P3.
        shadowOf(params).performItemClick(2);
        // Hands the select screen's result to the setup screen, as the system would on return.
        shadowOf(setup).receiveResult(started.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("X axis: P3", x.getText().toString());
        assertEquals("Y axis: P2", ((Button) setup.findViewById(R.id.btnAxisY)).getText().toString());

        // Builds the controller screen with no extras.
        ActivityController<ActivityXYController> screen = Robolectric.buildActivity(ActivityXYController.class).setup();
        View controller = screen.get().findViewById(com.sellavo.seqvence.R.id.controller_two).findViewById(com.sellavo.seqvence.R.id.viewController);
        float w = controller.getWidth();
        float h = controller.getHeight();
        long now = SystemClock.uptimeMillis();
        // A drag from the centre to three quarters across and one quarter down. The asserts expect
        // 0.75 on both axes, so X grows left to right and Y grows upward.
        controller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w / 2, h / 2, 0));
        controller.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, w * 3 / 4, h / 4, 0));
        controller.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, w * 3 / 4, h / 4, 0));
        // Lets work the drag posted run before the engine is read.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);

        ApiParams engine = new ApiParams();
        // Reads the engine parameters of track 6 into the ApiParams object.
        NativeApi.GetParams(6, engine);
        // Index 2 is P3, the X axis choice; index 1 is P2, the Y axis default. Both are allowed a
        // 0.02 margin.
        assertEquals(0.75f, engine.values.get(2), 0.02f);
        assertEquals(0.75f, engine.values.get(1), 0.02f);
        screen.pause().stop().destroy();
    }
}
