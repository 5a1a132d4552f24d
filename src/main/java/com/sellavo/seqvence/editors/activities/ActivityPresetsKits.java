/*
 * Kit preset screen built on BaseMainActivity. It sets its own toolbar layout and places a
 * KitsRecyclerFragment, holding the intent's extras, in R.id.placeholderContent. Half a second
 * after creation it calls the inherited onDelayedStart through the inherited handler.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import base.BaseMainActivity;

import co.seqvence.seqvence2.pad.free.R;

import presets.KitsRecyclerFragment;

public class ActivityPresetsKits extends BaseMainActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main_simple);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The order matters: setContentView must come before findViewById, and setSupportActionBar
        // before getSupportActionBar, which would otherwise return null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on a fresh start, since on recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            Fragment fragment = new KitsRecyclerFragment();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.placeholderContent, fragment, "fragmentKitsRecyclerFactory").commit();
        }

        // Unlike the fragment add, this is posted on every creation, restored or not.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedStart();
            }
        }, 500);
    }
}
