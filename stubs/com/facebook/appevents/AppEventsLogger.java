// Stand-in for Facebook's app events (com.facebook.android:facebook-core), which Maven Central does not serve
// here: logged events go to the log instead of Facebook's servers.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AppEventsLogger {

    private static final String TAG = "FacebookAppEvents";

    private AppEventsLogger() {
    }

    /** Marks the app as opened; it goes to the log. */
    public static void activateApp(android.app.Application application) {
        Log.d(TAG, "activateApp " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, eventName + " " + parameters);
    }
}
