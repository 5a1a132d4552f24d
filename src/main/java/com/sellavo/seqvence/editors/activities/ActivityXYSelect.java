/*
 * Shows XYPresetSetupFragment in the placeholderContent container and forwards the launching
 * intent's extras to it as arguments.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.seqvence.seqvence2.pad.free.R;

import base.BaseFragmentActivity;

import t3.XYPresetSetupFragment;

/**
 * XY single select
 */

public class ActivityXYSelect extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against adding a second fragment when the activity is recreated and the fragment
        // manager restores the first one.
        if (savedInstanceState == null) {
            Fragment fragmenXYPresetSetup = new XYPresetSetupFragment();
            fragmenXYPresetSetup.setArguments(getIntent().getExtras());
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().add(R.id.placeholderContent, fragmenXYPresetSetup, "fragmenXYPresetSetup").commit();
        }
    }
}
