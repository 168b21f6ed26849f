/*
 * Records leaflet cover impressions by calling the cover's impression URLs, and sends a cover-show
 * analytics event when the cover's brand is in the configured brand ID list. The suspending track
 * path first fetches the cover by leaflet ID. onCoverShown uses brand and URLs the caller already
 * has. Both paths end in the same brand check.
 */
package app.leaflet.impressions

import analytics.leaflet2.LeafletCoverShowEvent
import analytics.leaflet2.LeafletCoverShowEvent.LeafletCoverSource
import app.leaflet.fetch.LeafletWithShopExtendedFetcher
import app.tracking2.TrackUrlCaller
import app.logging.NonFatalLogger
import com.brarato.brarato.search.BrandInfo
import com.brarato.brarato2.utils.fabric.LeafletNotFoundException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import analytics.AppTracker

class LeafletCoverImpressionsTracker(
    private val leafletWithShopExtendedFetcher: LeafletWithShopExtendedFetcher,
    private val leafletCoverShowTrackingBrandIdsProvider: LeafletCoverShowTrackingBrandIdsProvider,
    private val impressionTrackUrlCaller: TrackUrlCaller,
    private val appTracker: AppTracker,
    private val nonFatalLogger: NonFatalLogger,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Runs on the injected dispatcher. Failures are logged rather than rethrown, so they don't
     * reach the caller, and a missing leaflet gets its own report.
     */
    suspend fun track(id: Long, source: LeafletCoverSource) = withContext(dispatcher) {
        try {
            val leafletCover = leafletWithShopExtendedFetcher.getLeafletCoverInfoByLeafletId(id)
            impressionTrackUrlCaller.callTrackUrls(leafletCover.impressionUrls)
            trackIfBrandSelected(id, leafletCover.brand.id, leafletCover.brand.name, source)
        } catch (exception: LeafletNotFoundException) {
            nonFatalLogger.reportLeafletNotFound(exception)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            nonFatalLogger.recordException(exception)
        }
    }

    fun onCoverShown(leafletId: Long, brandInfo: BrandInfo, impressionUrls: List<String>?, source: LeafletCoverSource) {
        // When the URL list is null, a missing leaflet is logged instead of calling URLs. The
        // brand event check after it still runs either way.
        impressionUrls?.let {
            impressionTrackUrlCaller.callTrackUrls(it)
        } ?: nonFatalLogger.reportLeafletNotFoundForImpressionTrack(leafletId)
        trackIfBrandSelected(leafletId, brandInfo.id, brandInfo.name, source)
    }

    private fun trackIfBrandSelected(leafletId: Long, brandId: Long, brandName: String, source: LeafletCoverSource) {
        if (leafletCoverShowTrackingBrandIdsProvider.getBrandIds().contains(brandId)) {
            appTracker.track(LeafletCoverShowEvent(leafletId, brandId, brandName, source))
        }
    }
}
