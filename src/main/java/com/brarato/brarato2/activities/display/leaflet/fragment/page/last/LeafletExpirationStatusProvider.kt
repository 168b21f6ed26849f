package com.brarato.brarato2.activities.display.leaflet.fragment.page.last

import time.TimeProvider
import java.util.Calendar

/**
 * A leaflet's status from its start and end (seconds since the epoch) against the current time:
 * not started yet (today, tomorrow, in some days), in its last 24 hours, or current. Null when the
 * start is unknown.
 */
class LeafletExpirationStatusProvider(private val timeProvider: TimeProvider) {

    fun getExpirationStatus(startInSeconds: Long?, endInSeconds: Long?): LeafletExpirationStatus? {
        val start = startInSeconds?.times(1000) ?: return null
        val now = timeProvider.now()
        if (start > now) {
            return when (val days = daysBetween(now, start)) {
                0 -> LeafletExpirationStatus.StartToday
                1 -> LeafletExpirationStatus.StartTomorrow
                else -> LeafletExpirationStatus.StartInXDays(days)
            }
        }
        val end = endInSeconds?.times(1000)
        return if (end != null && end - now in 0 until DAY_MILLIS) LeafletExpirationStatus.Last24Hours else LeafletExpirationStatus.Current
    }

    // Counted in calendar days, so a leaflet starting after midnight starts "tomorrow".
    private fun daysBetween(from: Long, to: Long): Int {
        val fromDay = Calendar.getInstance().apply { timeInMillis = from; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        var days = 0
        while (true) {
            fromDay.add(Calendar.DAY_OF_YEAR, 1)
            if (fromDay.timeInMillis > to) return days
            days++
        }
    }

    private companion object {
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
