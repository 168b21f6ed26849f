package leaflet.usecase

import app.tracking2.TrackUrlCaller
import leaflet2.TrackingPixelsCache

class CallOnReadFullPixelsUseCase(
    private val trackingPixelsCache: TrackingPixelsCache,
    private val trackUrlCaller: TrackUrlCaller,
) {
    suspend fun getTrackingPixelsAndCallOnReadFullPixels(leafletId: Long) {
        // Passes onlyOnce = false, while the on-enter use case passes true; the leaflet id serves
        // as definitionId.
        val trackingPixels = trackingPixelsCache.getTrackingPixels(
            definitionId = leafletId,
            onlyOnce = false
        )
        trackUrlCaller.callTrackUrls(trackingPixels.onReadFull)
    }
}
