/*
 * Sets up a screen with a toolbar and transport layout, keeps the display awake, and on first
 * creation adds a FragmentDrumsContainer that receives the launching intent's extras as its
 * arguments. View models requested by this activity are built by
 * BaseFragmentActivity.trackViewModels from the same intent. On pause, a recording running in the
 * shared AppSession is stopped before the activity leaves the foreground. On resume, sustained
 * performance mode is requested where the platform supports it.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.feature_super_editors.drums.FragmentDrumsContainer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import base.BaseFragmentActivity;

import w3.AppSession;

import z3.Recorder;

public class ActivityPad extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main_simple_with_transport);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Only on first creation: after a configuration change the fragment manager restores the
        // fragment tagged "fragmentDrumPad" itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new FragmentDrumsContainer();

            // The extras go through unchanged, so the fragment reads the same values that
            // trackViewModels reads from the intent.
            fragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentDrumPad")
                    .commit();
        }
    }

    /** The pads' view models of the track and pattern the intent names, as the editors' bases make them. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return BaseFragmentActivity.trackViewModels(getIntent(), super.getDefaultViewModelProviderFactory());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case (android.R.id.home): {
                // The toolbar's up arrow behaves exactly like the back button.
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    protected void onPause() {

        AppSession session = AppSession.getInstance();
        if(session != null) {
            Recorder recorder = session.recorder;
            // A recording is not left running once the screen is paused; the options menu is
            // rebuilt after the state change and a short toast reports it.
            if( recorder.isRecording()) {
                recorder.stop();
                invalidateOptionsMenu();
                Toast.makeText(this, R.string.recording_stopped, Toast.LENGTH_SHORT).show();
            }
        }

        // The superclass is called last, after the recorder has been stopped.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // setSustainedPerformanceMode exists only from API level 24, hence the version check.
        if (Build.VERSION.SDK_INT >= 24)
            getWindow().setSustainedPerformanceMode(true);

    }
}
