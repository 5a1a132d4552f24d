package com.sellavo.seqvence.app;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import co.seqvence.seqvence2.pad.free.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import licensekey.LicenseKey;

import licensing.LicenseManager;

import services.AppServices;

import unnamed.BillingManager;
import unnamed.ChartState;
import unnamed.EventRegistry;
import unnamed.Analytics;
import unnamed.FrameEventDispatcher;
import unnamed.GrooveboxController;
import unnamed.Playback;
import unnamed.TrackManager;
import unnamed.ViewMode;

public class SeqvenceApplication extends Application {

    /**
     * Set in onCreate, so instance is null before the application is created.
     */
    public static SeqvenceApplication instance = null;

    public static SeqvenceApplication getInstance() {
        return instance;
    }

    private String autosavePath;

    /** Set once the project has been started, so a later permission grant does not start it again. */
    private boolean soundEngineReady;

    public static boolean isPremium() {
        return GrooveboxController.get().billing.isPremium();
    }

    public static BillingManager getBillingManager() {
        return GrooveboxController.get().billing;
    }

    public static Playback getSequencer() {
        return GrooveboxController.get().playbackEngine;
    }

    public static TrackManager getCombinator() {
        return GrooveboxController.get().sequencerState.trackManager;
    }

    public static EventRegistry getLaunchQueue() {
        return GrooveboxController.get().eventRegistry;
    }

    public static FrameEventDispatcher getVisualizer() {
        return GrooveboxController.get().playbackClock;
    }

    public static ChartState getProject() {
        return GrooveboxController.get().sequencerState;
    }

    public static void setMode(ViewMode mode) {
        GrooveboxController.get().setMode(mode);
    }

    public String getAutosavePath() {
        return autosavePath;
    }

    public AppServices getAppServices() {
        return AppServices.from(this);
    }

    protected void initLicenseManager() {

            final byte salt[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

            String deviceId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // The key combines the salt, the package name and the device's ANDROID_ID, so it
            // differs per device and per package.
            LicenseKey salter = new LicenseKey(salt, getPackageName(), deviceId);

            GrooveboxController.get().licenseManager = new LicenseManager(this, salter);
    }


    /**
     * Only checks permissions and never requests them. When all are granted it also marks the
     * sound engine ready.
     */
    protected boolean hasAudioPermissions() {

        // audio/write permission is needed
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }

        // Write access is checked only below Android 10 (API 29).
        if ( (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        // From Android 13 (API 33) audio files need READ_MEDIA_AUDIO, and earlier versions need
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_AUDIO);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (listPermissionsNeeded.size() == 0) {
            // audio engine initialization here
            initSoundEngine(true);
        }

        return listPermissionsNeeded.size() == 0;
    }

    /**
     * Loads the project the app starts with: the autosave or stored project, else a template.
     */
    public void startProject() {
        GrooveboxController.get().projectManager.loadProjectOnStartup();
    }

    protected void queryAudioFeatures(){
        // Query LowLatency and ProAudio audio features after a delay
        final SeqvenceApplication app = this;
        // Checked 1000 ms later. The controller and its generator are tested for null because
        // they are read only when the task runs.
        GrooveboxController.get().mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Check audio device capabilities
                boolean bLowLatency = app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY );
                boolean bProAudio = app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO );

                if (GrooveboxController.get() != null && (GrooveboxController.get().soundGenerator != null)) {
                    GrooveboxController.get().soundGenerator.setLowLatencyFeature(bLowLatency);
                    GrooveboxController.get().soundGenerator.setProFeature(bProAudio);
                }
            }
        }, 1000);
    }

    //----  Sound Engine Initialization ---------------------------------------------

    /**
     * The sound engine itself is built with the controller in onCreate; this marks it ready
     * once the audio permissions are granted.
     */
    public void initSoundEngine(boolean hasPermissions) {
        soundEngineReady = true;
    }

    /**
     * Called after the user answered the permission request: starts the project if the
     * permissions are now all granted and it did not start in onCreate.
     */
    public void onPermissionsUpdated() {
        boolean wasReady = soundEngineReady;
        if (hasAudioPermissions() && !wasReady) {
            startProject();
            queryAudioFeatures();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("SeqvenceApplication", "onCreate: 1");

        // The audio driver settings screen stores the driver under these names.
        SharedPreferences preferences = getSharedPreferences(getString(R.string.appprefs), MODE_PRIVATE);

        // Driver type 4 is used when no preference has been stored.
        int audioDriverType = preferences.getInt(getString(R.string.driver_type), 4);

        // Set before the controller is built and the project starts, since code reached from them
        // may read it.
        instance = this;

        // Must be set before hasAudioPermissions, which can start the project.
        autosavePath = getFilesDir() + File.separator + "autosave";
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        GrooveboxController.setCurrent(new GrooveboxController(getApplicationContext(), audioDriverType, audioManager));
        Analytics.analytics = FirebaseAnalytics.getInstance(this);

        // Without all permissions, the project is not started here.
        if( hasAudioPermissions() ) {
            startProject();
            queryAudioFeatures();
        }

        // Runs whether or not permissions were granted.
        initLicenseManager();
    }



}
