/*
 * Checks the app's start-up under Robolectric, which creates the Application class the manifest
 * names before each test. One test looks at the object graph reached through
 * GrooveboxController.get() and follows a MIDI message from NativeApi to the instrument observers.
 * The others first grant the audio permissions and call onPermissionsUpdated, as the main screen
 * does, then read the loaded template project, or look up samples through the repository after
 * writing rows into the Room database.
 */
package com.sellavo.seqvence.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import androidx.room.Room;

import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.data.sample_library.AudioSampleEntity;
import com.sellavo.seqvence.data.sample_library.GrooveboxDatabase;
import com.sellavo.seqvence.tools.DeviceClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.CombPattern;
import unnamed.CombTrack;
import unnamed.GeneratorEvent;
import unnamed.GrooveboxController;
import unnamed.SampleCategory;
import unnamed.SampleDataEntry;
import unnamed.TrackManager;

/**
 * Starting the Application the manifest names builds the object graph and, once the audio
 * permissions are granted, loads the project the app starts with.
 */
@RunWith(RobolectricTestRunner.class)
public class SeqvenceApplicationTest {

    /** What the main screen does after the user granted its permission request. */
    private static SeqvenceApplication startWithPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SeqvenceApplication);
        // Both permissions are granted before onPermissionsUpdated runs, so it sees them held; the
        // later tests depend on what it then loads.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        ((SeqvenceApplication) app).onPermissionsUpdated();
        return (SeqvenceApplication) app;
    }

    @Test
    public void startBuildsTheGraphAndEngineEventsReachTheInstruments() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SeqvenceApplication);
        GrooveboxController controller = GrooveboxController.get();
        // getCombinator must return the very TrackManager held by the controller's sequencer
        // state, not another one.
        assertSame(controller.sequencerState.trackManager, SeqvenceApplication.getCombinator());

        List<GeneratorEvent> seen = new ArrayList<>();
        controller.sequencerState.instruments.registerObserver((observable, changeType, arg) -> seen.add((GeneratorEvent) arg));
        // The observer records nothing until DeviceClock.play(100) advances time; the assertions
        // then expect exactly one event carrying note 38.
        NativeApi.NASendMidi(new byte[]{5, 0, 1, (byte) 144, 38, 127, 0, 0}, 8);
        DeviceClock.play(100);

        assertEquals(1, seen.size());
        assertEquals(38, seen.get(0).noteNumber);
    }

    @Test
    public void startLoadsTheStarterTemplateIntoTheModel() {
        startWithPermissions();

        TrackManager tracks = SeqvenceApplication.getCombinator();
        // The starter template has five tracks; the ids of the first three are checked in order.
        assertEquals(5, tracks.tracks.size());
        assertEquals(201, tracks.getTrackAt(0).id);
        assertEquals(202, tracks.getTrackAt(1).id);
        assertEquals(205, tracks.getTrackAt(2).id);
        // the drum track's first pattern plays the notes of the template's seq/D_1.mid
        CombTrack drums = tracks.getTrackAt(0);
        CombPattern first = drums.getPattern(0);
        assertTrue(first.active);
        // bufferIndex points into the project's pattern buffers; a non-empty entry list shows the
        // pattern's notes were read in.
        assertFalse(SeqvenceApplication.getProject().patterns.findBuffer(first.bufferIndex).entries.isEmpty());
        assertEquals(120, SeqvenceApplication.getProject().tempo);
    }

    @Test
    public void aPremiumLibrarySampleStaysLockedWhileBillingIsUnpaid() throws Exception {
        startWithPermissions();
        // Opened under the name database.dat; the repository lookups below find the rows inserted
        // through it.
        GrooveboxDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), GrooveboxDatabase.class, "database.dat")
                .allowMainThreadQueries()
                .build();
        // The last argument differs between the two rows, true for free1 and false for store1; the
        // asserts expect only free1 to come back included.
        database.sampleDao().insertAll(Arrays.asList(
                new AudioSampleEntity("free1", "lib/free1.wav", "free1", SampleCategory.BD.id, "Bank01", true),
                new AudioSampleEntity("store1", "lib/store1.wav", "store1", SampleCategory.BD.id, "Store01", false)));

        // findSample is a suspend function, so runBlocking on an empty context runs it to
        // completion on the test thread and returns its SampleDataEntry.
        SampleDataEntry free = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> GrooveboxController.get().sampleRepository.findSample("free1", continuation));
        SampleDataEntry premium = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> GrooveboxController.get().sampleRepository.findSample("store1", continuation));

        assertTrue(free.getIncluded());
        assertFalse(premium.getIncluded());
        database.close();
    }
}
