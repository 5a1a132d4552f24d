/*
 * Shows a SeqsBrowserFragment as the screen's content. On first creation the fragment receives the
 * launching intent's extras as arguments and is placed in R.id.placeholderContent with the tag
 * "fragmentBrowserPresetsSeqs".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import presetbrowser.SeqsBrowserFragment;

public class ActivityBrowserSeqs extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only without saved state; on recreation the restored fragment
        // already fills the container, and a second add would stack another.
        if (savedInstanceState == null) {
            if (savedInstanceState == null) {
                Fragment fragment = new SeqsBrowserFragment();

                fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.placeholderContent, fragment, "fragmentBrowserPresetsSeqs")
                        .commit();
            }
        }
    }
}
