/*
 * Two tests of the grid's MIDI export. The first writes four note events into the pattern of slot
 * 0 on a Keys track and hosts the grid fragment in a plain activity. It then picks option 6 on
 * cell (0, 0) through CellMenuListener and polls until a chooser intent is started. The exported
 * file is found under the cache directory's "exports" folder by the URI's last path segment,
 * parsed with MidiFiles, and its notes compared field by field with the ones written. The second
 * test checks that the reader returns null for a file that ends inside a chunk.
 */
package com.sellavo.seqvence.editors.fragment_combinator2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.sellavo.seqvence.editors.activities.SongRecordingTest;

import unnamed.AddTrackCommand;
import unnamed.CellMenuListener;
import unnamed.CellMenuRequest;
import unnamed.ChartState;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;
import unnamed.MidiFiles;
import unnamed.NoteEvent;

/** The grid's MIDI export of a cell: the file holds the pattern's notes and the chooser gets its content URI. */
@RunWith(RobolectricTestRunner.class)
public class CombinatorMidiExportTest {

    @Test
    public void sharingACellAsMidiWritesThePatternsNotesAndHandsTheChooserAContentUri() throws Exception {
        SongRecordingTest.forgetFileProviderRoots();
        ChartState chart = GrooveboxController.get().sequencerState;
        chart.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        chart.trackManager.flagSlot(5, 0);
        // Two notes, each an on at 0x90 and an off at 0x80, at ticks 0, 24, 48 and 72, so order,
        // status and velocity are all checked on the way back.
        List<NoteEvent> notes = Arrays.asList(new NoteEvent(0, 0x90, 60, 100, 0), new NoteEvent(24, 0x80, 60, 0, 0),
                new NoteEvent(48, 0x90, 64, 90, 0), new NoteEvent(72, 0x80, 64, 0, 0));
        chart.patterns.findBuffer(chart.trackManager.getTrackAt(0).getPattern(0).bufferIndex).replaceEntries(new ArrayList<>(notes));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentCombinator2 fragment = new FragmentCombinator2();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Gives the fragment's posted setup 500 ms of main-looper time before the menu is used.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // The cell menu's "Share MIDI".
        new CellMenuListener(fragment, new CellMenuRequest(0, 0, Collections.emptyList(), Collections.emptyList(), true)).onMoreSelected(6);
        // Polls instead of checking once. Each round sleeps in real time and then runs the main
        // looper, so a chooser started after work done off the main thread is still caught; after
        // 500 rounds, about 10 s of sleeping, the loop stops.
        Intent chooser = null;
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            chooser = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/midi", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The URI itself is not opened; its last path segment names the file in the cache's
        // "exports" folder.
        File file = new File(new File(activity.getCacheDir(), "exports"), uri.getLastPathSegment());
        List<NoteEvent> read = MidiFiles.INSTANCE.read(Files.readAllBytes(file.toPath())).notesOf(0, 24);
        // Matching counts make an added or dropped event fail before the field-by-field checks.
        assertEquals(notes.size(), read.size());
        for (int i = 0; i < notes.size(); i++) {
            assertEquals(notes.get(i).time, read.get(i).time);
            assertEquals(notes.get(i).status, read.get(i).status);
            assertEquals(notes.get(i).note, read.get(i).note);
            assertEquals(notes.get(i).velocity, read.get(i).velocity);
        }
    }

    @Test
    public void aTruncatedMidiFileReadsAsNone() {
        // The track chunk says 100 bytes, but the file ends after 4 of them.
        byte[] truncated = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96,
                'M', 'T', 'r', 'k', 0, 0, 0, 100, 0, (byte) 0x90, 60, 100};
        // The reader reports such input as null rather than as a partial set of notes.
        assertNull(MidiFiles.INSTANCE.read(truncated));
    }
}
