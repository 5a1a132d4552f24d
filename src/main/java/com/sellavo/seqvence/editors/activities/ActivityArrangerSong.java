/*
 * Shows an ArrangerSongFragment as the screen's content. On first creation the fragment gets the
 * launching intent's extras as arguments and goes into R.id.placeholderContent under the tag
 * "fragmentSequencerSimple".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellavo.seqvence.editors.fragment_arranger.ArrangerSongFragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

public class ActivityArrangerSong extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start adds the fragment; after recreation the fragment manager brings back
        // the earlier one, and a second add would put two in the container.
        if (savedInstanceState == null) {
            Fragment fragment;
            fragment = new ArrangerSongFragment();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentSequencerSimple")
                    .commit();
        }
    }
}
