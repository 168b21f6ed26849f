/*
 * Opens the app-private SharedPreferences file whose name was fixed at construction, on each get
 * call.
 */
package sharedprefs.provider

import android.content.Context
import android.content.SharedPreferences

class NamedSharedPreferencesProvider(private val name: String) : SharedPreferencesProvider {
    override fun get(context: Context): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
