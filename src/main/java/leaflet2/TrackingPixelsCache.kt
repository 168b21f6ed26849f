/*
 * Keeps the tracking pixels of the most recently requested leaflet and loads them from BlixService
 * on a miss. The cache check and the fetch run together under one Mutex, so concurrent callers
 * wait instead of starting parallel fetches.
 */
package leaflet2

import com.brarato.api.BlixService
import com.brarato.api.model.leaflet.TrackingPixels
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TrackingPixelsCache(private var blixService: BlixService) {
    private val mutex: Mutex = Mutex()
    /**
     * Holds a single entry. Fetching a different leaflet replaces the entry.
     */
    private var cachedPixels: Pair<Long, TrackingPixels>? = null

    suspend fun getTrackingPixels(leafletId: Long, invalidate: Boolean): TrackingPixels =
        getTrackingPixelsInternal(leafletId, invalidate)

    // Serialized so that concurrent callers don't fetch the same pixels twice
    private suspend fun getTrackingPixelsInternal(leafletId: Long, invalidate: Boolean): TrackingPixels =
        mutex.withLock {
            val trackingPixels = getCachedTrackingPixels(leafletId, invalidate)
            trackingPixels ?: fetchTrackingPixelsAndSaveToCache(leafletId)
        }

    /**
     * Returns null when nothing is cached, when the id differs, or when invalidate is true. For
     * example, if pixels are cached for leaflet 5, a request for leaflet 7 returns null and
     * triggers a fetch.
     */
    private fun getCachedTrackingPixels(leafletId: Long, invalidate: Boolean) =
        cachedPixels?.takeIf { it.first == leafletId && !invalidate }?.second

    /**
     * The cache is written only after the service call returns, so a throwing call leaves the
     * earlier entry in place.
     */
    private suspend fun fetchTrackingPixelsAndSaveToCache(leafletId: Long): TrackingPixels {
        val trackingPixels = blixService.getTrackingPixels(leafletId)
        cachedPixels = Pair(leafletId, trackingPixels)
        return trackingPixels
    }
}
