/*
 * Hosts the pattern-export screen. On first creation only, it adds an ExportPatternFragment, built
 * with argument 0 and carrying the intent's extras, to placeholderContent.
 */
package com.sellavo.seqvence.editors.activities;

import android.app.Fragment;
import android.os.Bundle;

import base.BaseFragmentActivity;

import o5.ExportPatternFragment;

public class ActivityExportPattern extends BaseFragmentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = new ExportPatternFragment(0);
            fragment.setArguments(getIntent().getExtras());
            // This uses the platform fragment manager rather than the support one, because this
            // fragment is an android.app.Fragment.
            getFragmentManager().beginTransaction()
                    .add(co.seqvence.seqvence2.pad.free.R.id.placeholderContent, fragment)
                    .commit();
        }
    }
}
