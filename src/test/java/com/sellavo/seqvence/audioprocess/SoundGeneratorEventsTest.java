/*
 * Wires a SoundGeneratorEvents to a SoundGeneratorSlow engine created from the app's files folder
 * and assets, sends one MIDI message through NativeApi, then runs one timer tick and checks the
 * single GeneratorEvent its observer received, field by field.
 */
package com.sellavo.seqvence.audioprocess;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.GeneratorEvent;

/** A note played live comes back from the engine to the observers of SoundGeneratorEvents. */
@RunWith(RobolectricTestRunner.class)
public class SoundGeneratorEventsTest {

    @Test
    public void playedNoteReachesObserversOnTheNextTick() {
        Application app = RuntimeEnvironment.getApplication();
        SoundGeneratorEvents events = new SoundGeneratorEvents();
        events.setSoundGenerator(SoundGeneratorSlow.create(app.getFilesDir().getAbsolutePath(), app.getAssets()));
        List<GeneratorEvent> seen = new ArrayList<>();
        events.registerObserver((observable, changeType, arg) -> {
            // Only notifications from this events object with change type 4 are kept, so any other
            // notification does not count toward the size check.
            if (observable == events && changeType == 4) {
                seen.add((GeneratorEvent) arg);
            }
        });

        NativeApi.NASendMidi(new byte[]{5, 0, 1, (byte) 144, 38, 127, 0, 0}, 8);
        // Observers are handed the message by onTimerTick, which is why one tick runs before the
        // asserts.
        events.onTimerTick();

        assertEquals(1, seen.size());
        assertEquals(5, seen.get(0).destId);
        assertEquals(144, seen.get(0).status);
        assertEquals(38, seen.get(0).noteNumber);
        assertEquals(127, seen.get(0).velocity);
    }
}
