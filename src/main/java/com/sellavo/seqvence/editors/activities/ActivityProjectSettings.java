package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;

/**
 * The open project's settings (drawer entry nav_project_settings), opened through ActivityMain's
 * settingsLauncher: a new time signature comes back as KEY_WHAT_CHANGED = SIGNATURE.
 */
public final class ActivityProjectSettings extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_project_settings_title);
    }
}
