package com.sellavo.seqvence.ui.store.project;

import android.os.Bundle;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;

import unnamed.ProjectFragment;

/**
 * The project store (drawer entry nav_projects_store), opened through ActivityMain's
 * projectStoreLauncher: the downloaded project's id comes back as key_result_project_id.
 */
public final class ActivityProjectStore extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_projects_store_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.placeholderContent, new ProjectFragment()).commit();
        }
    }
}
