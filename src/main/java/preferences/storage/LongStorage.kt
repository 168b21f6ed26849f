package preferences.storage

import storage.Modifier

/**
 * One long preference under its key.
 */
open class LongStorage(private val modifier: Modifier, val key: String) {
    fun get(defValue: Long): Long = modifier.getLong(key, defValue)

    fun set(value: Long) = modifier.putLong(key, value)
}
