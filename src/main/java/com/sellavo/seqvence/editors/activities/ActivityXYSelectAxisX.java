/*
 * Shows SelectAxisXFragment in the placeholderContent container and forwards the launching
 * intent's extras to it as arguments.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.seqvence.seqvence2.pad.free.R;

import base.BaseFragmentActivity;

import t3.SelectAxisXFragment;

/**
 * XY select preset X
 */

public class ActivityXYSelectAxisX extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds the fragment only on first creation, because a recreated activity gets its earlier
        // fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Fragment fragmentSelectAxisX = new SelectAxisXFragment();
            fragmentSelectAxisX.setArguments(getIntent().getExtras());
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().add(R.id.placeholderContent, fragmentSelectAxisX, "fragmentSelectAxisX").commit();
        }
    }
}
