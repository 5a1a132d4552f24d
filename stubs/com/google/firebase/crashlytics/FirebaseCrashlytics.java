// STAND-IN for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), a crash-reporting
// service that cannot be had here. It keeps the calls the app makes and writes them to the log
// (tag "Crashlytics") instead of sending them anywhere.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }
}
