/*
 * Decides whether a time in seconds falls inside one of two injected day windows by converting it
 * to milliseconds and delegating to TimeWindowChecker; a null time always counts as outside.
 */
package alvalia

import app.database.entity.LeafletPage2
import java.util.concurrent.TimeUnit

class LeafletPageValidityChecker(
    private val timeWithinTodayAndTomorrowChecker: TimeWindowChecker,
    private val timeWithinTomorrowChecker: TimeWindowChecker
) {
    /**
     * Null yields false; otherwise seconds become milliseconds (90 becomes 90000), and toMillis
     * saturates at Long.MAX_VALUE instead of overflowing.
     */
    private fun isWithinTimeInterval(timeInSeconds: Long?, interval: TimeWindowChecker): Boolean {
        return timeInSeconds?.let {
            val timeInMillis = TimeUnit.SECONDS.toMillis(it)
            interval.isWithinWindow(timeInMillis)
        } ?: false
    }

    fun isWithinTodayAndTomorrow(timeInSeconds: Long?): Boolean {
        return isWithinTimeInterval(timeInSeconds, timeWithinTodayAndTomorrowChecker)
    }

    fun isWithinTomorrow(timeInSeconds: Long?): Boolean {
        return isWithinTimeInterval(timeInSeconds, timeWithinTomorrowChecker)
    }

    fun isPageWithinTomorrow(leafletPage: LeafletPage2) = isWithinTomorrow(leafletPage.getTimestamp())
}
