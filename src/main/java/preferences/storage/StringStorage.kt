package preferences.storage

import storage.Modifier

/**
 * One string preference under its key; null until written.
 */
open class StringStorage(private val modifier: Modifier, private val key: String) {
    fun get(): String? = modifier.getString(key, null)

    fun set(value: String?) = modifier.putString(key, value)
}
