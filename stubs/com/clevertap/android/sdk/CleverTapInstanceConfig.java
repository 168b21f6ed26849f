// Stand-in for CleverTap's CleverTapInstanceConfig (com.clevertap.android:clevertap-android-sdk), which Maven
// Central does not serve here: the configuration of a CleverTap instance, handed to notification customizers.
package com.clevertap.android.sdk;

public final class CleverTapInstanceConfig {
}
