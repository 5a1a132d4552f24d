/*
 * Shows an AutomationEditorFragment as the screen's content. On first creation the fragment is
 * given the launching intent's extras as arguments and placed in R.id.placeholderContent under the
 * tag "fragmentAutomationClips".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import unnamed.AutomationEditorFragment;

public class ActivityAutomationEditor extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only when there is no saved state; on recreation the fragment
        // manager restores the one added before, so the container never holds two.
        if (savedInstanceState == null) {
            if (savedInstanceState == null) {
                Fragment fragment = new AutomationEditorFragment();
                fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.placeholderContent, fragment, "fragmentAutomationClips")
                        .commit();
            }
        }
    }
}
