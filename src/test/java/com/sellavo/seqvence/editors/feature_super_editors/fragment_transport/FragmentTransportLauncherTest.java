/*
 * Robolectric tests for the transport fragment: each test hosts a fresh FragmentTransportLauncher
 * in an empty AppCompatActivity, clicks its play button or tempo text, and then reads the results
 * from the ChartState and Playback held by GrooveboxController. The setup method must run first,
 * because it resets that state and builds the single launched track the assertions expect.
 */
package com.sellavo.seqvence.editors.feature_super_editors.fragment_transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.sellavo.seqvence.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AddTrackCommand;
import unnamed.ChartState;
import unnamed.CombTrack;
import unnamed.EffectStateWithTiming;
import unnamed.GrooveboxController;
import unnamed.Playback;
import unnamed.PlaybackState;

/** The main screen's transport bar: play, stop and tempo go to the app's Playback. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTransportLauncherTest {

    private ChartState chart;
    private Playback playback;

    /** One track whose first cell was launched and is stopped now. */
    @Before
    public void project() {
        chart = GrooveboxController.get().sequencerState;
        playback = GrooveboxController.get().playbackEngine;
        // Both objects come from GrooveboxController.get(), so they are reset before a track is
        // added; each test then starts from the same reset mode and chart.
        playback.mode.reset();
        chart.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        chart.trackManager.flagSlot(5, 0);
        chart.trackManager.getTrackAt(0).schedule(0, 384);
    }

    /**
     * commitNow attaches the fragment synchronously, and the idle then runs whatever the fragment
     * posted while starting, before any view is clicked.
     */
    private FragmentTransportLauncher start() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentTransportLauncher fragment = new FragmentTransportLauncher();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(100);
        return fragment;
    }

    /**
     * Advances the main looper by the given time, so posted and delayed UI work runs before the
     * next assertion.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void playButtonStartsThePlaybackFromTheLaunchedCellsAndStopsIt() {
        FragmentTransportLauncher fragment = start();
        CombTrack track = chart.trackManager.getTrackAt(0);

        // The same button toggles: the first click starts playback from the launched cell (slot 0,
        // start 0), and the second click stops it.
        fragment.getView().findViewById(R.id.btnTransportPlay).performClick();
        assertTrue(playback.started);
        assertEquals(0, track.activeSlot);
        assertEquals(0, track.start);
        assertEquals(PlaybackState.PLAYING, fragment.getTransportViewModel().transportState.getValue());

        fragment.getView().findViewById(R.id.btnTransportPlay).performClick();
        assertFalse(playback.started);
        // After a stop the beat index is -1, and the view model reports STOPPED.
        assertEquals(-1, playback.beatIndex);
        assertEquals(PlaybackState.STOPPED, fragment.getTransportViewModel().transportState.getValue());
    }

    @Test
    public void tempoEnteredOnTheBarIsTheTempoThePlaybackPlays() {
        FragmentTransportLauncher fragment = start();
        TextView tempo = fragment.getView().findViewById(R.id.textTransportTempo);
        assertEquals("120 BPM", tempo.getText().toString());

        tempo.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        idle(100);
        ((TextInputEditText) dialog.findViewById(R.id.text_edit_input)).setText("0");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(120, chart.tempo);
        ((TextInputEditText) dialog.findViewById(R.id.text_edit_input)).setText("90");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        assertEquals(90, chart.tempo);
        assertEquals("90 BPM", tempo.getText().toString());
        fragment.getView().findViewById(R.id.btnTransportPlay).performClick();
        // Play is pressed only after the tempo change, to show that playback picks up the tempo
        // entered on the bar.
        assertEquals(90, playback.trackSource.getIndex());
    }
}
