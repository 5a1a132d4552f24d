package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsAudioDriver;

/**
 * The app settings (drawer entry nav_settings), opened through ActivityMain's settingsLauncher: a
 * screen that changes the audio driver answers KEY_WHAT_CHANGED = DRIVER.
 */
public final class ActivityAppSettings extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_settings_title);
        // Only on first creation; after recreation the fragment manager brings the fragment back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, new FragmentSettingsAudioDriver())
                    .commit();
        }
    }
}
