/*
 * Classifies an offer's validity by comparing the current time against its start and end dates.
 */
package app.leaflet.impressions

import app.search.data.OfferValidity
import java.util.Date
import time.TimeProvider
import alvalia.TimeWindowChecker

class LeafletStatusResolver(
    private val timeProvider: TimeProvider,
    private val timeWithinDaysChecker: TimeWindowChecker,
) {

    fun resolveStatus(startDate: Date, endDate: Date): OfferValidity {
        val nowMillis = timeProvider.now()
        val fromMillis = startDate.time
        val toMillis = endDate.time
        return when {
            nowMillis < fromMillis -> OfferValidity.SOON
            // Start is inclusive and end exclusive. With start 1000 and end 5000, now 1000 is
            // current and now 5000 is expired. Inside that range, the window check on the end time
            // picks LAST_24H.
            nowMillis in fromMillis until toMillis -> if (timeWithinDaysChecker.isWithinWindow(toMillis)) {
                OfferValidity.LAST_24H
            } else {
                OfferValidity.ACTUAL
            }

            else -> OfferValidity.EXPIRED
        }
    }
}
