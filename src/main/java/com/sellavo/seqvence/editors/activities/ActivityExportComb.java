package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import i4.BaseActivity;

import j1.a_2;
import j1.l0;
import j1.v_2;

import o5.ExportCombFragment;

/**
 * The fragment gets the launching intent's extras, which are null when that intent carries none.
 */
public class ActivityExportComb extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so this method never adds a second fragment when the activity is
        // recreated.
        if (savedInstanceState == null) {
            v_2 fragment = new ExportCombFragment();
            fragment.A0(getIntent().getExtras());
            l0 fragmentManager = m();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            fragmentTransaction.f(co.seqvence.seqvence2.pad.free.R.id.placeholderContent, fragment, (String) null, 1);
            fragmentTransaction.d(false);
        }
    }
}
