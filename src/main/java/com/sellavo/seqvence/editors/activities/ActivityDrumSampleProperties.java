/*
 * Drum sample property screen with a toolbar and a two-page ViewPager. Page 0 holds a
 * FragmentDrumSamplePager and page 1 a MixerStripFragment, and both pages take the launching
 * intent's extras as arguments. The activity registers as an engine-state listener in onCreate and
 * unregisters in onDestroy. It also schedules onDelayedSetup 500 ms after creation, and it asks
 * BaseFragmentActivity to build view models from the intent so the pages share that setup with the
 * other editors.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.feature_super_editors.drums.FragmentDrumSamplePager;

import app.AppContext;

import base.BaseFragmentActivity;

import engine.EngineState;

import events.DataSource;
import events.EventListener;

import mixer.MixerStripFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public class ActivityDrumSampleProperties extends AppCompatActivity implements EventListener {

    /**
     * Created with the no-argument Handler constructor while the activity is built on the main
     * thread, so posted runnables run on the main thread.
     */
    Handler handler = new Handler();

    private void onDelayedSetup() {
    }

    @Override
    public void onEngineEvent(DataSource dataSource, int eventCode, Object param) {
        EngineState engineState = AppContext.getInstance().engineState;
    }

    private ViewPager pager;
    private SamplePropertiesPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coordinator_pager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The window stays lit while this screen is showing. getSupportActionBar is only non-null
        // because setSupportActionBar ran just before.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The pager adapter needs no savedInstanceState check: FragmentPagerAdapter first looks
        // for an existing fragment for each position and calls getItem only when none exists.
        adapter = new SamplePropertiesPagerAdapter(getSupportFragmentManager());

        pager = (ViewPager) findViewById(R.id.container);
        pager.setAdapter(adapter);

        // Every registration here must be matched by the removeListener in onDestroy, or the
        // engine state keeps a reference to a destroyed activity.
        AppContext.getInstance().engineState.addListener(this);

        // Runs onDelayedSetup once, 500 ms after each creation, including after recreation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedSetup();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Both AppContext and its engineState are checked for null before unregistering, so
        // teardown does not throw when either is already gone.
        if (AppContext.getInstance() != null && AppContext.getInstance().engineState != null)
            AppContext.getInstance().engineState.removeListener(this);
        super.onDestroy();
    }

    /** The sample pages' view models of the track the intent names, as the editors' bases make them. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands over the activity's intent together with the framework's default factory; the base
        // helper chooses the factory that every page's ViewModelProvider will use.
        return BaseFragmentActivity.trackViewModels(getIntent(), super.getDefaultViewModelProviderFactory());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow acts like the back key, so the activity simply closes instead of
        // navigating to a parent.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class SamplePropertiesPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both the page count and the tab titles come from this array. Its two entries fix pages 0
         * and 1, and getPageTitle indexes it directly.
         */
        CharSequence Titles[] = {"Sample", "Fx"};

        public SamplePropertiesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 yields the sample pager, and any other position yields the mixer strip.
            // With getCount at 2, position 1 is the only other one requested.
            if(position == 0) {
                Fragment fragment = new FragmentDrumSamplePager();
                fragment.setArguments(getIntent().getExtras());
                return fragment;
            }

            Fragment fragment = new MixerStripFragment();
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
