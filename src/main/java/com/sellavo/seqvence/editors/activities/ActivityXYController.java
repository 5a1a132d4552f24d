/*
 * Opens the XY controller screen by placing FragmentXYController1 in the placeholderContent
 * container, with the launching intent's extras as the fragment's arguments.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.seqvence.seqvence2.pad.free.R;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.editors.fragment_xy_controller.FragmentXYController1;

/**
 * XY 컨트롤 허브
 */

public class ActivityXYController extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on first creation; after recreation the fragment manager restores the fragment it
        // already holds, so adding again would create a duplicate.
        if (savedInstanceState == null) {
            Fragment fragmenXYController = new FragmentXYController1();
            fragmenXYController.setArguments(getIntent().getExtras());
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().add(R.id.placeholderContent, fragmenXYController, "fragmenXYController").commit();
        }
    }
}
