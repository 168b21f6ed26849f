package time

import javax.inject.Inject

/**
 * The current time in milliseconds since the epoch.
 */
open class TimeProvider @Inject constructor() {
    open fun now(): Long = System.currentTimeMillis()

    fun currentTimeMillis(): Long = now()
}
