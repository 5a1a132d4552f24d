/*
 * Hosts a DetailFragment in an activity whose content layout is passed to the AppCompatActivity
 * constructor. The launching intent may carry a screen orientation and the track and pattern
 * indices, and the indices are forwarded to the fragment as arguments.
 */
package com.sellavo.seqvence.editors.feature_super_editors.editor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import unnamed.DetailFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public final class ActivityEditor extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    public ActivityEditor() {
        super(2131492896);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // -1 marks an intent without this extra, and the orientation is then left unchanged. It is
        // set before super.onCreate, which inflates the content layout.
        int requestedOrientation = this.getIntent().getIntExtra("requestedOrientation", -1);
        if (requestedOrientation != -1) {
            this.setRequestedOrientation(requestedOrientation);
        }

        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(128);
        // Adds the fragment only on first creation. After recreation the FragmentManager restores
        // the existing fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // A missing index is passed on as -1 rather than left out of the arguments.
            arguments.putInt("trackIndex", this.getIntent().getIntExtra("trackIndex", -1));
            arguments.putInt("patternIndex", this.getIntent().getIntExtra("patternIndex", -1));
            Fragment fragment = new DetailFragment();
            fragment.setArguments(arguments);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131296754, fragment, (String) null);
            transaction.commit();
        }

    }
}
