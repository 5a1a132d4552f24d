package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;

import unnamed.ProjectsFragment;

/**
 * The user's projects (drawer entry nav_scale_patch), opened through ActivityMain's
 * userProjectsLauncher: the project to open comes back as key_result_name.
 */
public final class ActivityUserProjects extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_scale_patch_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.placeholderContent, new ProjectsFragment()).commit();
        }
    }
}
