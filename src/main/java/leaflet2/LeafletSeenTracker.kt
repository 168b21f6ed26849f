/*
 * Records how far a user got through a leaflet. It saves the last page and, on quitting, tracks
 * full or partial viewing. A fully seen leaflet is marked in storage, increments the shop's count
 * and saves rate-app goals. Once a leaflet is marked, later calls track and save nothing. Reported
 * viewing time is measured from lastSeenTimestamp, which callers may reset.
 */
package leaflet2

import app.preferences2.LeafletProgressPreferences
import com.brarato.api.model.brand.IdWithName
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.brarato2.model.ShopExtended
import rateapp.RateAppLeafletGoalsSaver
import leaflet.LeafletSeenStorage
import time.TimeUtils
import app.leaflet.events.LeafletQuitFullEvent
import app.leaflet.events.LeafletQuitPartEvent
import analytics.AppTracker
import java.util.concurrent.TimeUnit
import kotlin.math.min

class LeafletSeenTracker(
    private val leafletActionPreferences: LeafletSeenStorage,
    private val lastLeafletPagePreference: LeafletProgressPreferences,
    private val appTracker: AppTracker,
    private val rateAppLeafletGoalsSaver: RateAppLeafletGoalsSaver,
    var lastSeenTimestamp: Long
) {

    private companion object {
        /**
         * Caps reported viewing time at 600 seconds.
         */
        private val MIN_SEEN_INTERVAL_SECONDS = TimeUnit.MINUTES.toSeconds(10
        )
    }

    /**
     * Computes seconds since lastSeenTimestamp, capped by min. If it was 100 seconds ago this
     * returns 100; if 900 seconds ago it returns 600.
     */
    private fun getLastSeenSeconds(): Long {
        val seenInterval = TimeUtils.currentSeconds() - lastSeenTimestamp

        return min(seenInterval, MIN_SEEN_INTERVAL_SECONDS)
    }

    private fun isLeafletNotSaved(leafletId: Long): Boolean {
        return !leafletActionPreferences.isLeafletFullySeen(leafletId)
    }

    /**
     * Stores the fully seen flag first, so the next onLeafletSeen call for this leaflet is
     * skipped.
     */
    private fun saveLeafletAsSeen(shop: ShopExtended, leaflet: Leaflet) {
        leafletActionPreferences.markLeafletFullySeen(leaflet.id)
        shop.incrementNumberOfFullySeenLeaflets()
    }

    /**
     * The shop is passed as IdWithName, so ShopExtended must be a subtype.
     */
    private fun sendEventAboutFullySeenLeaflet(shop: IdWithName, leaflet: Leaflet, lastSeenSeconds: Long) {
        val event = LeafletQuitFullEvent(shop.id, shop.name, leaflet.id, leaflet.name, lastSeenSeconds)

        appTracker.track(event)
    }

    private fun sendEventAboutPartiallySeenLeaflet(
        shop: IdWithName,
        leaflet: Leaflet,
        pagesCount: Int,
        lastSeenSeconds: Long
    ) {
        val event =
            LeafletQuitPartEvent(shop.id, shop.name, leaflet.id, leaflet.name, lastSeenSeconds, pagesCount.toLong())

        appTracker.track(event)
    }

    fun saveLastPage(leafletId: Long, pageNumber: Int) {
        lastLeafletPagePreference.saveLastSeenLeaflet(leafletId, pageNumber)
    }

    /**
     * Does nothing for a leaflet already stored as fully seen, whatever the status.
     */
    fun onLeafletSeen(shop: ShopExtended, leaflet: Leaflet, seenStatus: SeenStatus) {
        if (isLeafletNotSaved(leaflet.id)) {
            when (seenStatus) {
                is SeenStatus.FullySeen -> {
                    saveLeafletAsSeen(shop, leaflet)
                    rateAppLeafletGoalsSaver.saveGoals()
                    sendEventAboutFullySeenLeaflet(shop, leaflet, getLastSeenSeconds())
                }
                is SeenStatus.PartiallySeen -> {
                    // Partial viewing only tracks an event; nothing is stored, so repeated calls
                    // track again.
                    sendEventAboutPartiallySeenLeaflet(shop, leaflet, seenStatus.seenPagesCount, getLastSeenSeconds())
                }
            }
        }
    }
}
