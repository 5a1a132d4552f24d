/*
 * Shows a KitsBrowserFragment as the screen's content. On first creation it is handed the
 * launching intent's extras as arguments and added to R.id.placeholderContent under the tag
 * "fragmentBrowserPresetsKits".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import presetbrowser.KitsBrowserFragment;

public class ActivityBrowserKits extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // earlier one, so adding again would duplicate it.
        if (savedInstanceState == null) {
            Fragment fragment = new KitsBrowserFragment();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentBrowserPresetsKits")
                    .commit();
        }
    }
}
