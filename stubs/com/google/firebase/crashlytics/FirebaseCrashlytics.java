// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which Maven Central does
// not serve here: non-fatal reports (while collection is enabled) and custom keys go to the log instead of
// the Crashlytics server. A crash (an uncaught exception after the first getInstance) leaves a marker file in
// the temporary directory, which the next run reads as didCrashOnPreviousExecution.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.io.File;
import java.io.IOException;

public final class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static FirebaseCrashlytics instance;
    private static final String CRASH_MARKER = "crashlytics.crashed";
    private boolean collectionEnabled = true;
    private final boolean crashedBefore;

    private FirebaseCrashlytics() {
        File marker = new File(System.getProperty("java.io.tmpdir"), CRASH_MARKER);
        crashedBefore = marker.delete();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                marker.createNewFile();
            } catch (IOException ignored) {
                // the crash still goes to the previous handler
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public boolean didCrashOnPreviousExecution() {
        return crashedBefore;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.w(TAG, "non-fatal", throwable);
        }
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }
}
