/*
 * Shows a NewProjectFragment as the screen's content. On first creation the fragment takes the
 * launching intent's extras as arguments and is added to R.id.placeholderContent under the tag
 * "fragmentProjects".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import presets.NewProjectFragment;

public class ActivityProjectNew extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance already has the fragment back from the fragment manager, so the add
        // happens only on a fresh start.
        if (savedInstanceState == null) {
            Fragment fragment = new NewProjectFragment();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentProjects")
                    .commit();
        }

    }
}
