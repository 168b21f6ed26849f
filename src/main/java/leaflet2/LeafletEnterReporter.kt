/*
 * Sends one leaflet-enter action to four trackers. Two events go through AppTracker, then one call
 * each goes to the Kochava and first-enter trackers. The source is resolved once and shared, so
 * every tracker gets the same value, except that the CleverTap event filters it first.
 */
package leaflet2

import analytics.AppTracker
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import app.leaflet.events.LeafletEnterCleverTapEvent
import app.leaflet.events.LeafletEnterEvent
import app.leaflet.events.LeafletSource
import tracking.FirstLeafletEnterTracker
import tracking.KochavaLeafletEnterTracker

class LeafletEnterReporter(
    private val sourceResolver: DeepLinkSourceMapper,
    private val kochavaLeafletEnterTracker: KochavaLeafletEnterTracker,
    private val firstLeafletEnterTracker: FirstLeafletEnterTracker,
    private val appTracker: AppTracker,
) {

    fun trackLeafletEnter(
        brandId: Long,
        brandName: String,
        leafletId: Long,
        leafletName: String,
        source: ActivitySource?,
    ) {
        // Resolving the source a single time keeps the four reports consistent with each other.
        val leafletSource = sourceResolver.toLeafletSource(source)
        // The CleverTap event only gets the source when it is one of [trackedSources], otherwise null
        appTracker.track(LeafletEnterEvent(brandId, brandName, leafletId, leafletName, leafletSource))
        appTracker.track(
            LeafletEnterCleverTapEvent(
                brandId = brandId,
                brandName = brandName,
                leafletId = leafletId,
                leafletName = leafletName,
                source = leafletSource.takeIf { trackedSources.contains(leafletSource) },
            ),
        )
        // These two trackers get the unfiltered source, just like the plain LeafletEnterEvent.
        kochavaLeafletEnterTracker.onLeafletEntered(brandId, brandName, leafletId, leafletName, leafletSource)
        firstLeafletEnterTracker.onFirstEnter(brandId, brandName, leafletId, leafletName, leafletSource)
    }

    companion object {
        /**
         * This whitelist is used only to gate the CleverTap event's source. Any source not listed,
         * and a null source, reaches CleverTap as null.
         */
        private val trackedSources: List<LeafletSource> = listOf(
            LeafletSource.SEARCH,
            LeafletSource.SHOPPING_LIST,
            LeafletSource.SYSTEM_PUSH,
            LeafletSource.EXTERNAL_PUSH,
            LeafletSource.BOTTOM_SHEET,
            LeafletSource.SUBSCRIBED_RESULT,
            LeafletSource.FAVOURITES_NEW_BANNER_BOTTOM_SHEET,
        )
    }
}
