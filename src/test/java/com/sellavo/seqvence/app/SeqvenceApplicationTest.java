package com.sellavo.seqvence.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sellavo.seqvence.audioprocess.NativeApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GeneratorEvent;
import unnamed.GrooveboxController;

/**
 * Starting the Application the manifest names builds the object graph, and the engine's events
 * reach the project's instrument registry through it.
 */
@RunWith(RobolectricTestRunner.class)
public class SeqvenceApplicationTest {

    @Test
    public void startBuildsTheGraphAndEngineEventsReachTheInstruments() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SeqvenceApplication);
        GrooveboxController controller = GrooveboxController.get();
        assertSame(controller.sequencerState.trackManager, SeqvenceApplication.getCombinator());

        List<GeneratorEvent> seen = new ArrayList<>();
        controller.sequencerState.instruments.registerObserver((observable, changeType, arg) -> seen.add((GeneratorEvent) arg));
        NativeApi.NASendMidi(new byte[]{5, 0, 1, (byte) 144, 38, 127, 0, 0}, 8);
        controller.soundEvents.onTimerTick();

        assertEquals(1, seen.size());
        assertEquals(38, seen.get(0).noteNumber);
    }
}
