/*
 * Shows a DrumSampleBrowserFragment as the screen's content. On first creation the fragment takes
 * the launching intent's extras as arguments and is added untagged to R.id.placeholderContent.
 */
package com.sellavo.seqvence.editors.activities;

import android.app.Fragment;
import android.os.Bundle;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import samplebrowser.DrumSampleBrowserFragment;

public class ActivityBrowserDrumSample extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Fragment fragment;
            fragment = new DrumSampleBrowserFragment();

            fragment.setArguments(getIntent().getExtras());
            // The platform fragment manager is used here, not the support one, because the
            // fragment is an android.app.Fragment; the two managers cannot hold each other's
            // fragment types.
            getFragmentManager().beginTransaction()
                    .add(
                            R.id.placeholderContent,
                            fragment
                    ).commit();
        }
    }
}
