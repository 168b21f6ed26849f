package app.crashreporting2

import storage.Modifier
import time.TimeProvider

/** The time (ms) the user last opened the app, saved at each session start; null before the first. */
class TimeOfLastAppOpenProvider(private val modifier: Modifier, private val timeProvider: TimeProvider) {
    fun lastAppOpenTime(): Long? = if (modifier.contains(KEY)) modifier.getLong(KEY, 0L) else null

    fun saveAppOpen() = modifier.putLong(KEY, timeProvider.now())

    private companion object {
        const val KEY = "timeOfLastAppOpen"
    }
}
