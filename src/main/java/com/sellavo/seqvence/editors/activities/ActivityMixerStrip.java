/*
 * Shows a MixerStripFragment as the screen's content. On first creation the launching intent's
 * extras become the fragment's arguments, and it is added to R.id.placeholderContent, tagged
 * "fragmentMixerStrip".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import mixer.MixerStripFragment;

public class ActivityMixerStrip extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing is added when state is restored, since the earlier fragment is re-created by the
        // fragment manager.
        if (savedInstanceState == null) {
            Fragment fragment = new MixerStripFragment();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentMixerStrip")
                    .commit();
        }
    }
}
