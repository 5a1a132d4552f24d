/*
 * Shows a DetailFragment as the screen's content. On first creation the launching intent's extras
 * become its arguments, and it is added to R.id.placeholderContent with the tag
 * "fragmentAutomationPatterns".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import unnamed.DetailFragment;

public class ActivityAutomationPatterns extends BaseFragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when state is restored, since the fragment manager has already re-created the
        // earlier fragment in the container.
        if (savedInstanceState == null) {
            Fragment fragment = new DetailFragment();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentAutomationPatterns")
                    .commit();
        }
    }
}
