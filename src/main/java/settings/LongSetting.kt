package settings

import storage.Modifier

/** One long value of the app's preferences under its key. */
class LongSetting(private val modifier: Modifier, private val key: String) {
    fun get(default: Long): Long = modifier.getLong(key, default)

    fun set(value: Long) = modifier.putLong(key, value)
}
