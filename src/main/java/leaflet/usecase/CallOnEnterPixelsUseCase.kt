package leaflet.usecase

import app.tracking2.TrackUrlCaller
import leaflet2.TrackingPixelsCache

class CallOnEnterPixelsUseCase(
    private val trackingPixelsCache: TrackingPixelsCache,
    private val trackUrlCaller: TrackUrlCaller,
) {
    suspend fun getTrackingPixelsAndCallOnEnterPixels(leafletId: Long) {
        // Passes onlyOnce = true, while the read-full use case passes false; the leaflet id serves
        // as definitionId.
        val trackingPixels = trackingPixelsCache.getTrackingPixels(
            definitionId = leafletId,
            onlyOnce = true
        )
        trackUrlCaller.callTrackUrls(trackingPixels.onEnter)
    }
}
