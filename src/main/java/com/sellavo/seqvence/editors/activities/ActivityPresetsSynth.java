/*
 * Synth preset screen built on BaseMainActivity, with a toolbar and a two-tab ViewPager. The
 * "Factory" tab holds a FactorySynthPresetsFragment and the "User" tab a UserSynthPresetsFragment,
 * and both get the launching intent's extras. A runnable posted on the inherited handler calls the
 * inherited onDelayedStart 500 ms after each creation.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import base.BaseMainActivity;

import co.seqvence.seqvence2.pad.free.R;

import androidx.fragment.app.FragmentPagerAdapter;

import presets.FactorySynthPresetsFragment;
import presets.UserSynthPresetsFragment;

public class ActivityPresetsSynth extends BaseMainActivity {


    private ViewPager pager;
    private SynthPresetsPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R.layout.activity_coordinator_pager has to provide R.id.toolbar and R.id.container,
        // because the code below uses both views directly.
        setContentView(R.layout.activity_coordinator_pager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setSupportActionBar has to run first, otherwise getSupportActionBar returns null here
        // and the up-arrow call throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter runs on every creation, but FragmentPagerAdapter finds fragments already
        // restored for each position and only calls getItem when none exists.
        adapter = new SynthPresetsPagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.container);
        pager.setAdapter(adapter);

        // Runs onDelayedStart once, half a second after each creation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedStart();
            }
        }, 500);
    }

    public class SynthPresetsPagerAdapter extends FragmentPagerAdapter {

        /**
         * These two entries set both the page count and the tab labels, indexed by position.
         */
        CharSequence Titles[] = {"Factory", "User"};

        public SynthPresetsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 creates the factory list, and any other position creates the user list.
            if(position == 0) {
                Fragment fragment = new FactorySynthPresetsFragment();
                fragment.setArguments(getIntent().getExtras());
                return fragment;
            }

            Fragment fragment = new UserSynthPresetsFragment();
            fragment.setArguments(getIntent().getExtras());
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Titles[position];
        }

        @Override
        public int getCount() {
            return Titles.length;
        }
    }
}
