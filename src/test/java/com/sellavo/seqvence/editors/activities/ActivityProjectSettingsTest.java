package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.sellavo.seqvence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ClockState;
import unnamed.GrooveboxController;

/** Project settings (drawer entry nav_project_settings): a new time signature goes back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityProjectSettingsTest {

    /** The 6/8 preset, then Save and its confirmation: the screen answers SIGNATURE 6/8 with 2 steps per beat and closes. */
    @Test
    public void presetThenSaveHandsTheSignatureBack() {
        GrooveboxController.get().sequencerState.clock = new ClockState(4, 4, 4);
        Activity activity = Robolectric.buildActivity(ActivityProjectSettings.class).setup().get();
        View save = activity.findViewById(R.id.save);
        assertEquals("unchanged signature: no Save", View.INVISIBLE, save.getVisibility());

        activity.findViewById(R.id.apply).performClick();
        ShadowLooper.idleMainLooper();
        ListView presets = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        presets.performItemClick(presets.getAdapter().getView(3, null, presets), 3, 3);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, save.getVisibility());

        save.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals("SIGNATURE", result.getStringExtra("KEY_WHAT_CHANGED"));
        assertEquals(6, result.getIntExtra("num", 0));
        assertEquals(8, result.getIntExtra("denom", 0));
        assertEquals(2, result.getIntExtra("subdiv", 0));
    }
}
