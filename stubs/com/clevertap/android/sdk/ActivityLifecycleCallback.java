// Stand-in for CleverTap's ActivityLifecycleCallback (com.clevertap.android:clevertap-android-sdk), which Maven
// Central does not serve here: registers once per process and writes the resumed activities to the log.
package com.clevertap.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Only logs each resumed activity's class name. CleverTap's own callback instead hands created,
 * resumed and paused activities to CleverTapAPI.
 */
public final class ActivityLifecycleCallback {

    private static boolean registered;

    private ActivityLifecycleCallback() {
    }

    public static synchronized void register(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) {
                Log.i("CleverTap", "resumed " + activity.getClass().getName());
            }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
