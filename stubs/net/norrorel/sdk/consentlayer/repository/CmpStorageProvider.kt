// Stand-in for the consent layer SDK's storage (net.norrorel.sdk, not served; see CmpConsent): the app's
// default preferences, where the tree's PreferenceMigrator moves the SDK's keys.
package net.norrorel.sdk.consentlayer.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class CmpStorageProvider(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
