// Stand-in for CleverTap's InAppNotificationListener (com.clevertap.android:clevertap-android-sdk), which Maven
// Central does not serve here: the callbacks of an in-app notification (before it shows, shown, dismissed).
package com.clevertap.android.sdk;

import com.clevertap.android.sdk.inapp.CTInAppNotification;

import java.util.Map;

public interface InAppNotificationListener {

    boolean beforeShow(Map<String, Object> extras);

    void onShow(CTInAppNotification ctInAppNotification);

    void onDismissed(Map<String, Object> extras, Map<String, Object> actionExtras);
}
