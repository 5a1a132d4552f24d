/*
 * Shows an InstrumentBrowserFragment as the screen's content. On first creation the fragment takes
 * the launching intent's extras as arguments and is added untagged to R.id.placeholderContent.
 */
package com.sellavo.seqvence.editors.activities;

import samplebrowser.InstrumentBrowserFragment;

import android.app.Fragment;
import android.os.Bundle;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

public class ActivityBrowserInstrument extends BaseFragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Fragment fragment;
            fragment = new InstrumentBrowserFragment();

            fragment.setArguments(getIntent().getExtras());
            // The fragment is an android.app.Fragment, so it must go through getFragmentManager;
            // getSupportFragmentManager only accepts androidx fragments.
            getFragmentManager().beginTransaction()
                    .add(
                            R.id.placeholderContent,
                            fragment
                    ).commit();
        }
    }
}
