package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsAudioDriver;
import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsMidiApp;

/**
 * The app settings (drawer entry nav_settings), opened through ActivityMain's settingsLauncher:
 * the audio driver (a change answers KEY_WHAT_CHANGED = DRIVER) and the MIDI input, one page
 * under the other.
 */
public final class ActivityAppSettings extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_settings_title);
        getLayoutInflater().inflate(R.layout.settings_pages, (ViewGroup) findViewById(R.id.placeholderContent));
        // Only on first creation; after recreation the fragment manager brings the fragments back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.settingsPage1, new FragmentSettingsAudioDriver())
                    .add(R.id.settingsPage2, new FragmentSettingsMidiApp())
                    .commit();
        }
    }
}
