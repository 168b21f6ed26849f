/*
 * Stores the current time from TimeProvider in user preferences as the last leaflet refresh time.
 */
package app.leaflet.fetch

import app.preferences2.UserPreferences
import time.TimeProvider

class LeafletsRefreshLastTimeUpdater(
    private val timeProvider: TimeProvider,
    private val userActionPreferences: UserPreferences
) {
    fun updateLastRefreshTime() = userActionPreferences.setLeafletsRefreshLastTime(timeProvider.now())
}
