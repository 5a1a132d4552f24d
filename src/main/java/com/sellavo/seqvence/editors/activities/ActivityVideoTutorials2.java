/*
 * Hosts VideoTutorialsFragment in the placeholderContent container and passes the launching
 * intent's extras on as the fragment's arguments.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.seqvence.seqvence2.pad.free.R;

import base.BaseFragmentActivity;

import r3.VideoTutorialsFragment;

/**
 * Hosts the video tutorials fragment.
 */

public class ActivityVideoTutorials2 extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, when the fragment manager restores the existing fragment; adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragmentVideoTuts2 = new VideoTutorialsFragment();
            fragmentVideoTuts2.setArguments(getIntent().getExtras());
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().add(R.id.placeholderContent, fragmentVideoTuts2, "fragmentVideoTuts2").commit();
        }
    }
}
