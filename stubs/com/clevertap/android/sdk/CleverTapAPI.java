// Stand-in for CleverTap's SDK (com.clevertap.android:clevertap-android-sdk), which Maven Central does not
// serve here: one instance per process; pushed events go to the log instead of CleverTap's servers. It keeps
// the in-app notification listener set; no in-app notifications arrive here. Its device id is a random one
// made once per process, as a fresh installation gets.
package com.clevertap.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public final class CleverTapAPI {

    private static final String TAG = "CleverTap";
    private static CleverTapAPI defaultInstance;

    private InAppNotificationListener inAppNotificationListener;

    private final String cleverTapId = "__" + UUID.randomUUID().toString().replace("-", "");

    private CleverTapAPI() {
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new CleverTapAPI();
        }
        return defaultInstance;
    }

    public void pushEvent(String eventName, Map<String, Object> eventActions) {
        Log.i(TAG, eventName + " " + eventActions);
    }

    public void pushProfile(Map<String, ?> profile) {
        Log.i(TAG, "profile " + profile);
    }

    public void onUserLogin(Map<String, ?> profile) {
        Log.i(TAG, "login " + profile);
    }

    public void setLocation(android.location.Location location) {
        Log.i(TAG, "location " + location);
    }

        public String getCleverTapID() {
        return cleverTapId;
    }

    public void setInAppNotificationListener(InAppNotificationListener inAppNotificationListener) {
        this.inAppNotificationListener = inAppNotificationListener;
    }
}
