/*
 * Reports whether at least twelve hours have passed since the stored leaflets refresh time,
 * treating both times as milliseconds.
 */
package app.leaflet.fetch

import app.preferences2.UserPreferences
import time.TimeProvider

class ElsaVanChecker(
    private val timeProvider: TimeProvider,
    private val userActionPreferences: UserPreferences
) {
    fun isElsaVanDue(): Boolean {
        // 12 * 60 * 60 * 1000L is 43,200,000 ms, and a stored time later than now gives false.
        return timeProvider.now() - userActionPreferences.getLeafletsRefreshLastTime() >= UPDATE_INTERVAL_HOURS * 60 * 60 * 1000L
    }

    private companion object {
        private const val UPDATE_INTERVAL_HOURS = 12
    }
}
