package leaflet.usecase

import app.tracking2.TrackUrlCaller
import leaflet2.TrackingPixelsCache

class CallOnEnterPixelsUseCase(
    private val trackingPixelsCache: TrackingPixelsCache,
    private val trackUrlCaller: TrackUrlCaller,
) {
    suspend fun getTrackingPixelsAndCallOnEnterPixels(leafletId: Long) {
        // Passes invalidate = true, while the read-full use case passes false:
        // entering a leaflet fetches its pixels anew, reading it to the end reuses them.
        val trackingPixels = trackingPixelsCache.getTrackingPixels(
            leafletId = leafletId,
            invalidate = true
        )
        trackUrlCaller.callTrackUrls(trackingPixels.onEnter)
    }
}
