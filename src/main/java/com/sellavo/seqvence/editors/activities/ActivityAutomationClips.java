/*
 * Shows a DetailFragment as the screen's content. On first creation the fragment receives the
 * launching intent's extras as arguments and is added to R.id.placeholderContent, tagged
 * "fragmentAutomationClips".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.DetailFragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

public class ActivityAutomationClips extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on a fresh start, because after recreation the restored
        // fragment already fills the container.
        if (savedInstanceState == null) {
            Fragment fragment = new DetailFragment();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentAutomationClips")
                    .commit();
        }
    }
}
