/*
 * Shows a ProjectsBrowserFragment as the screen's content. On first creation the fragment gets the
 * launching intent's extras as arguments and is added to R.id.placeholderContent, tagged
 * "fragmentProjects".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import presetbrowser.ProjectsBrowserFragment;

public class ActivityBrowserProjects extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When saved state exists, the fragment manager has already put the earlier fragment back,
        // so nothing is added.
        if (savedInstanceState == null) {
            Fragment fragment = new ProjectsBrowserFragment();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentProjects")
                    .commit();
        }
    }
}
