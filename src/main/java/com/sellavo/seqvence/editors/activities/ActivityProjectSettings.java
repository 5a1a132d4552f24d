package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsTimeSignature;

/**
 * The open project's settings (drawer entry nav_project_settings), opened through ActivityMain's
 * settingsLauncher: a new time signature comes back as KEY_WHAT_CHANGED = SIGNATURE.
 */
public final class ActivityProjectSettings extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_project_settings_title);
        // Only on first creation; after recreation the fragment manager brings the fragment back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, new FragmentSettingsTimeSignature())
                    .commit();
        }
    }
}
