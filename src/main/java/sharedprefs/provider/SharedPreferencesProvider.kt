package sharedprefs.provider

import android.content.Context
import android.content.SharedPreferences

/**
 * Chooses the preferences file behind the app's Modifier.
 */
interface SharedPreferencesProvider {
    fun get(context: Context): SharedPreferences
}
