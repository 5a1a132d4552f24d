/*
 * Sampler preset screen built on BaseMainActivity, with a toolbar and a ViewPager of two tabs. The
 * "Factory" tab shows a FactoryPresetsFragment and the "User" tab a UserPresetsFragment, and each
 * page receives the launching intent's extras. After creation the inherited handler runs the
 * inherited onDelayedStart with a 500 ms delay.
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

import presets.FactoryPresetsFragment;
import presets.UserPresetsFragment;

public class ActivityPresetsSamplerMk3 extends BaseMainActivity {


    private ViewPager pager;
    private SamplerMk3PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold both R.id.toolbar and R.id.container, because both are looked up
        // right after and used without a null check.
        setContentView(R.layout.activity_coordinator_pager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Keeps the screen on and shows the up arrow; getSupportActionBar returns a bar only
        // because the toolbar was installed on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // No savedInstanceState check is needed, because FragmentPagerAdapter reuses fragments
        // that already exist for a position and calls getItem only for missing ones.
        adapter = new SamplerMk3PagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.container);
        pager.setAdapter(adapter);

        // Posted on every creation, so onDelayedStart also runs again after a configuration
        // change.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedStart();
            }
        }, 500);
    }

    public class SamplerMk3PagerAdapter extends FragmentPagerAdapter {

        /**
         * The array's length gives the page count, and its entries are the tab labels for
         * positions 0 and 1.
         */
        CharSequence Titles[] = {"Factory", "User"};

        public SamplerMk3PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 yields the factory list, and every other position yields the user list;
            // with two titles, only 0 and 1 are requested.
            if(position == 0) {
                Fragment fragment = new FactoryPresetsFragment();
                fragment.setArguments(getIntent().getExtras());
                return fragment;
            }

            Fragment fragment = new UserPresetsFragment();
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
