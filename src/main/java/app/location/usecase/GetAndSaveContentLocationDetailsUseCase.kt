package app.location.usecase

import app.crashreporting.reportException
import com.brarato.api.model.leaflet.LatLng
import kotlinx.coroutines.CancellationException

/** Looks up the content location for the coordinates and saves it; a failed lookup is reported and nothing is saved. */
class GetAndSaveContentLocationDetailsUseCase(private val contentLocationDetailsFetcher: ContentLocationDetailsFetcher) {
    suspend fun execute(coordinates: LatLng) {
        try {
            contentLocationDetailsFetcher.fetchAndSaveContentLocationDetails(coordinates)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            reportException(e)
        }
    }
}
