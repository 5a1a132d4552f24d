package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsKey;
import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsMidiProject;
import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsTimeSignature;

/**
 * The open project's settings (drawer entry nav_project_settings), opened through ActivityMain's
 * settingsLauncher: the time signature (a new one comes back as KEY_WHAT_CHANGED = SIGNATURE),
 * the key and scale, and the project's MIDI CC mappings, one page under the other.
 */
public final class ActivityProjectSettings extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_project_settings_title);
        getLayoutInflater().inflate(R.layout.settings_pages, (ViewGroup) findViewById(R.id.placeholderContent));
        // Only on first creation; after recreation the fragment manager brings the fragments back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.settingsPage1, new FragmentSettingsTimeSignature())
                    .add(R.id.settingsPage2, new FragmentSettingsKey())
                    .add(R.id.settingsPage3, new FragmentSettingsMidiProject())
                    .commit();
        }
    }
}
