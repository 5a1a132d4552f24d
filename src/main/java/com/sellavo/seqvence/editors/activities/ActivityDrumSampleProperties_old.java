/*
 * Shows a FragmentDrumSamplePager as the screen's content. On first creation the fragment gets the
 * launching intent's extras as arguments and is added untagged to R.id.placeholderContent.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.feature_super_editors.drums.FragmentDrumSamplePager;

public class ActivityDrumSampleProperties_old extends BaseFragmentActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance keeps the fragment the manager re-created, so the fragment is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            Fragment fragment = new FragmentDrumSamplePager();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, fragment)
                    .commit();
        }
    }
}
