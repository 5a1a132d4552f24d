/*
 * Project opening screen on a plain AppCompatActivity, with a toolbar and a two-tab ViewPager.
 * Each tab holds a ProjectListFragment and tells it which list to show through an int argument
 * "where": 1 for "My Projects" and 2 for "Drafts". Any extras from the launching intent travel
 * along in the same bundle.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import co.seqvence.seqvence2.pad.free.R;

import androidx.fragment.app.FragmentPagerAdapter;

import presets.ProjectListFragment;

public class ActivityProjectOpen extends AppCompatActivity {

    private ViewPager pager;
    private ProjectOpenPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to contain R.id.toolbar and R.id.container, because both are used without
        // a null check.
        setContentView(R.layout.activity_coordinator_pager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // getSupportActionBar returns the toolbar set just before; without setSupportActionBar it
        // would be null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // FragmentPagerAdapter reuses the fragments already attached for each position, so
        // recreation needs no savedInstanceState check.
        adapter = new ProjectOpenPagerAdapter(getSupportFragmentManager());

        pager = (ViewPager) findViewById(R.id.container);
        pager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class ProjectOpenPagerAdapter extends FragmentPagerAdapter {

        /**
         * The two titles set the page count and the tab labels; position 0 maps to "where" 1 and
         * position 1 to "where" 2.
         */
        CharSequence Titles[] = {"My Projects", "Drafts"};

        public ProjectOpenPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0) {
                // An intent without extras yields null, so a fresh Bundle takes its place to carry
                // "where".
                Bundle bundle = getIntent().getExtras();
                if(bundle == null)
                    bundle = new Bundle();

                // Value 1 tells ProjectListFragment to list the first tab's projects; any extra
                // already named "where" is overwritten.
                bundle.putInt("where", 1);

                Fragment fragment = new ProjectListFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            // Every position other than 0 reaches this point, and with a count of 2 that is only
            // position 1, which gets "where" 2.
            Bundle bundle = getIntent().getExtras();
            if(bundle == null)
                bundle = new Bundle();

            bundle.putInt("where", 2);

            Fragment fragment = new ProjectListFragment();
            fragment.setArguments(bundle);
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
