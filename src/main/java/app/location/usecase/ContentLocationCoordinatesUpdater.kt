/*
 * Makes raw user coordinates the content location in four steps, in this order: it stores them and
 * clears the stored location name, passes them to the CleverTap location updater, maps them to a
 * location state, and stores that state as a change message. There is no error handling, so an
 * exception in any step skips all later steps.
 */
package app.location.usecase

import app.location4.CleverTapLocationUpdater
import app.location4.ContentLocationDetailsMapper
import com.brarato.api.model.leaflet.LatLng
import messages.ContentLocationStateChangeMessageRepository

class ContentLocationCoordinatesUpdater(
    private val userCoordinatesAsContentCoordinatesSaver: UserCoordinatesSaver,
    private val cleverTapLocationUpdater: CleverTapLocationUpdater,
    private val contentLocationStateChangeMessageRepository: ContentLocationStateChangeMessageRepository,
    private val stateCreator: ContentLocationDetailsMapper,
) {

    fun saveUserCoordinatesAsContentLocation(userCoordinates: LatLng) {
        userCoordinatesAsContentCoordinatesSaver.saveUserCoordinates(userCoordinates)
        cleverTapLocationUpdater.refreshLocation(userCoordinates)
        // The state is built from bare coordinates, unlike ContentLocationDetailsUpdater, which
        // builds it from resolved details.
        val contentLocationState = stateCreator.toUserLocationFromGeo(userCoordinates)
        contentLocationStateChangeMessageRepository.store(contentLocationState)
    }
}
