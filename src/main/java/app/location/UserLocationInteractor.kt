/*
 * Keeps the user location in CurrentLocationHolder in step with the content-location use cases. A
 * fetched location enters the holder only once the acceptance-coordinates use case succeeds. The
 * other methods read it back from the holder and, when it is null, only log a non-fatal report.
 */
package app.location

import location.coordinates.LastContentChangeRejectionCoordinatesSaver
import app.location.usecase.ContentLocationCoordinatesUpdater
import app.location.usecase.GetAndSaveContentLocationAndSaveContentAcceptanceUserCoordinatesUseCase
import app.location.usecase.SaveContentAcceptanceCoordinatesUseCase
import app.logging.NonFatalLogger
import com.brarato.api.model.leaflet.LatLng

class UserLocationInteractor(
    private val lastContentChangeRejectionCoordinatesSaver: LastContentChangeRejectionCoordinatesSaver,
    private val saveLastContentChangeAcceptanceCoordinatesIfNotAlreadySavedUseCase: SaveContentAcceptanceCoordinatesUseCase,
    private val getAndSaveContentLocationAndSaveContentAcceptanceUserCoordinatesUseCase: GetAndSaveContentLocationAndSaveContentAcceptanceUserCoordinatesUseCase,
    private val contentLocationDetailsClearerAndCleverTapUpdater: ContentLocationCoordinatesUpdater,
    private val nonFatalLogger: NonFatalLogger
) {

    /**
     * With no cached location this returns success without calling the use case; when the use case
     * fails, the user's own coordinates are saved as the content location, yet the failed Result
     * is still returned.
     */
    suspend fun getAndSaveContentLocationDetailsAndClearContentDetailsOnError(): Result<Unit> {
        return getCurrentUserLocation()?.let { latLng: LatLng ->
            getAndSaveContentLocationAndSaveContentAcceptanceUserCoordinatesUseCase.execute(latLng).also { result ->
                when {
                    result.isFailure -> contentLocationDetailsClearerAndCleverTapUpdater.saveUserCoordinatesAsContentLocation(latLng)
                }
            }
        } ?: Result.success(Unit)
    }

    /**
     * A null location is ignored, and the holder is left unchanged when saving the acceptance
     * coordinates fails.
     */
    suspend fun handleFetchedUserLocation(location: LatLng?) {
        location?.let { latLng ->
            saveLastContentChangeAcceptanceCoordinatesIfNotAlreadySavedUseCase.execute(latLng)
                .onSuccess { CurrentLocationHolder.setCurrentLocation(latLng) }
        }
    }

    /**
     * Saves the cached location as the rejection coordinates; skipped when none is cached.
     */
    fun reportCurrentLocation() {
        getCurrentUserLocation()
            ?.also { lastContentChangeRejectionCoordinatesSaver.save(it) }
    }

    private fun getCurrentUserLocation(): LatLng? {
        val userLocation = CurrentLocationHolder.getCurrentLocation()
        if (userLocation == null) nonFatalLogger.reportNullUserLocationSavedInCacheObject()
        return userLocation
    }
}
