package preferencevalues

import storage.Modifier

/**
 * One boolean of the app's preferences, kept under a fixed key.
 */
class BooleanPreference(private val modifier: Modifier, private val key: String) {
    fun get(defValue: Boolean): Boolean = modifier.getBoolean(key, defValue)

    fun set(value: Boolean) = modifier.putBoolean(key, value)
}
