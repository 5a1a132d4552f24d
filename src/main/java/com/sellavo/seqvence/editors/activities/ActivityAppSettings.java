package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;

/**
 * The app settings (drawer entry nav_settings), opened through ActivityMain's settingsLauncher: a
 * screen that changes the audio driver answers KEY_WHAT_CHANGED = DRIVER.
 */
public final class ActivityAppSettings extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_settings_title);
    }
}
