package preferences.storage

import storage.Modifier

/**
 * A timestamp kept in a long preference; null until one is written.
 */
class TimestampStorage(private val storage: LongStorage, private val modifier: Modifier) {
    fun get(): Long? = if (modifier.contains(storage.key)) storage.get(0L) else null

    fun set(timestamp: Long) = storage.set(timestamp)
}
