package leaflet.usecase

import app.tracking2.TrackUrlCaller
import leaflet2.TrackingPixelsCache

class CallOnReadFullPixelsUseCase(
    private val trackingPixelsCache: TrackingPixelsCache,
    private val trackUrlCaller: TrackUrlCaller,
) {
    suspend fun getTrackingPixelsAndCallOnReadFullPixels(leafletId: Long) {
        // Passes invalidate = false, while the on-enter use case passes true:
        // entering a leaflet fetches its pixels anew, reading it to the end reuses them.
        val trackingPixels = trackingPixelsCache.getTrackingPixels(
            leafletId = leafletId,
            invalidate = false
        )
        trackUrlCaller.callTrackUrls(trackingPixels.onReadFull)
    }
}
