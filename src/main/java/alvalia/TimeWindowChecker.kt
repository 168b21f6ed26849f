/*
 * Builds a fresh window from the current time on every check, so the same timestamp can pass or
 * fail depending on when it is checked.
 */
package alvalia

import time.TimeProvider
import time.TimeUtils

class TimeWindowChecker(
    private val timeProvider: TimeProvider, private val startOffsetMs: Long, private val endOffsetMs: Long
) {
    /**
     * Both offsets are added to now before TimeUtils turns them into the bounds, and nothing is
     * cached between calls.
     */
    private fun createWindow(): TimeWindow {
        val now = timeProvider.now()
        return TimeWindow(
            TimeUtils.startOfDay(now + startOffsetMs),
            TimeUtils.endOfDay(now + endOffsetMs)
        )
    }

    fun isWithinWindow(timeInMillis: Long) = createWindow().contains(timeInMillis)
}
