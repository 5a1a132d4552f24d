/*
 * Hosts the combined-export screen. On first creation it builds an ExportCombFragment, gives it
 * the launching intent's extras as arguments, and adds it to placeholderContent through the
 * support fragment manager.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import base.BaseFragmentActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import o5.ExportCombFragment;

public class ActivityExportComb extends BaseFragmentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment it already holds, so adding here again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new ExportCombFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(co.seqvence.seqvence2.pad.free.R.id.placeholderContent, fragment, (String) null);
            fragmentTransaction.commit();
        }
    }
}
