/*
 * Shows a FragmentSynthContainer as the screen's content. On first creation the fragment receives
 * the launching intent's extras as arguments and goes into R.id.placeholderContent under the tag
 * "fragmentDrumPad".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellavo.seqvence.editors.feature_super_editors.synth.FragmentSynthContainer;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

public class ActivityPadK extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With saved state present the fragment manager has already restored the fragment, and
        // adding again would put two in the container.
        if (savedInstanceState == null) {
            Fragment fragment = new FragmentSynthContainer();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentDrumPad")
                    .commit();
        }
    }
}
