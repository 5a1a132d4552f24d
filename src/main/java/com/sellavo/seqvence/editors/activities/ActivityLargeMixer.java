/*
 * Shows a SlidersMixerFragment as the screen's content. On first creation the fragment takes the
 * launching intent's extras as arguments and is added to R.id.placeholderContent under the tag
 * "fragmentLargeMixer".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersMixerFragment;

public class ActivityLargeMixer extends BaseFragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on a fresh start; after recreation the fragment manager has
        // restored the earlier one into the container.
        if (savedInstanceState == null) {
            Fragment fragment = new SlidersMixerFragment();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentLargeMixer")
                    .commit();
        }
    }
}
