package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import presets.SamplesRecyclerFragment;

public class ActivityPresetsSamples extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on first creation only, because the fragment manager restores the recycler after
        // recreation.
        if (savedInstanceState == null) {
            Fragment fragment = new SamplesRecyclerFragment();

            // The recycler receives the launching intent's extras unchanged.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentSamplesRecycler")
                    .commit();
        }
    }
}
