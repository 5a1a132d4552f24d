package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;

/**
 * The global effects (ActivityMain's options menu, action_settings).
 */
public final class ActivityFxGlobal extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.action_settings_title);
    }
}
