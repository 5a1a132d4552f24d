package com.sellavo.seqvence.editors.fragment_combinator2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CombTrack;
import unnamed.CombinatorTrackAdder;
import unnamed.InstrumentInfo;
import unnamed.TrackManager;

/** The combinator's free limit: with billing unpaid a fifth track is refused and the upgrade notice shows. */
@RunWith(RobolectricTestRunner.class)
public class TrackLimitTest {

    @Test
    public void aFifthTrackIsRefusedWhileBillingIsUnpaid() {
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        app.onPermissionsUpdated();
        TrackManager tracks = SeqvenceApplication.getCombinator();
        // the Starter template has three tracks; a fourth fills the free limit
        tracks.tracks.add(new CombTrack(9, "T04"));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentCombinator2 combinator = new FragmentCombinator2();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, combinator).commitNow();

        new CombinatorTrackAdder(combinator).onSelected(InstrumentInfo.SYNTH.id, "Synth");

        assertEquals(4, tracks.tracks.size());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        TextView title = notice.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.comb_limit_title), title.getText().toString());
    }
}
