package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;

import unnamed.NamePickerFragment;

/**
 * A new project from a template (drawer entry nav_new_project), opened through ActivityMain's
 * newProjectLauncher: the picked template's name comes back as key_result_name.
 */
public final class ActivityNewProject extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_new_project_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, NamePickerFragment.newInstance(NamePickerFragment.KIND_TEMPLATES)).commit();
        }
    }
}
