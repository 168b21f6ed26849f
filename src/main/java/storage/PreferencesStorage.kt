/*
 * Implements KeyValueStore over Android SharedPreferences, opening the file named by prefName each
 * time it is used. The context is held weakly; once it is gone, writes are skipped and reads
 * return their defaults or an empty map.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference

class PreferencesStorage(context: Context, private var prefName: String?) : KeyValueStore {
    private val contextRef = WeakReference(context)

    override fun putString(key: String, value: String) {
        val preferences = getPreferences() ?: return
        // apply() updates memory at once and writes to disk in the background, returning no
        // result.
        preferences
                .edit()
                .putString(key, value)
                .apply()
    }

    override fun getString(key: String, default: String): String? {
        val preferences = getPreferences() ?: return default
        return preferences.getString(key, default)
    }

    override fun putLong(key: String, value: Long) {
        val preferences = getPreferences() ?: return
        preferences
                .edit()
                .putLong(key, value)
                .apply()
    }

    override fun setPrefName(prefName: String) {
        // Only later calls see the new name; values already written stay in the old file.
        this.prefName = prefName
    }

    override fun getLong(key: String, defValue: Long): Long {
        val preferences = getPreferences() ?: return defValue
        return preferences.getLong(key, defValue)
    }

    override val all: Map<String, *>
        get() {
            val preferences = getPreferences() ?: return emptyMap<String, Any>()
            return preferences.all
        }

    override fun remove(key: String) {
        val preferences = getPreferences() ?: return
        preferences.edit().remove(key).apply()
    }

    fun getPreferences(): SharedPreferences? = contextRef.get()
            ?.run { getSharedPreferences(prefName, Context.MODE_PRIVATE) }
}
