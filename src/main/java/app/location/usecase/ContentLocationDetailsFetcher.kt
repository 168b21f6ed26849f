/*
 * Suspends while the repository resolves location details for the coordinates, then passes the
 * result to ContentLocationDetailsUpdater to store. If the lookup throws, nothing is saved.
 */
package app.location.usecase

import com.brarato.api.model.leaflet.LatLng
import locationdetails.ContentLocationDetailsRepository

class ContentLocationDetailsFetcher(
    private val contentLocationDetailsRepository: ContentLocationDetailsRepository,
    private val contentLocationDetailsSaver: ContentLocationDetailsUpdater,
) {

    suspend fun fetchAndSaveContentLocationDetails(lng: LatLng) {
        val contentLocationDetails = contentLocationDetailsRepository.getContentLocationDetails(
            latitude = lng.latitude,
            longitude = lng.longitude,
        )
        contentLocationDetailsSaver.saveContentLocationDetails(contentLocationDetails)
    }
}
