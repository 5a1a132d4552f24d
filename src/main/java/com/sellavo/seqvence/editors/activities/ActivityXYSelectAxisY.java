/*
 * Shows SelectAxisYFragment in the placeholderContent container and forwards the launching
 * intent's extras to it as arguments.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.seqvence.seqvence2.pad.free.R;

import base.BaseFragmentActivity;

import t3.SelectAxisYFragment;

/**
 * select XY preset for Y
 */

public class ActivityXYSelectAxisY  extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds the fragment only on first creation; on recreation the fragment manager restores
        // it, and a second add would stack a copy.
        if (savedInstanceState == null) {
            Fragment fragmentSelectAxisY = new SelectAxisYFragment();
            fragmentSelectAxisY.setArguments(getIntent().getExtras());
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().add(R.id.placeholderContent, fragmentSelectAxisY, "fragmentSelectAxisY").commit();
        }
    }

}
