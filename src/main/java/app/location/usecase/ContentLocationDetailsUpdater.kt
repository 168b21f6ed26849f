/*
 * Stores resolved location details as the content location, passes them to the CleverTap updater,
 * maps them to a location state and stores that state as a change message. The steps run in that
 * order, and an exception stops the rest.
 */
package app.location.usecase

import app.location2.ContentLocation
import app.location2.ContentLocationSaver
import app.location4.CleverTapLocationUpdater
import app.location4.ContentLocationDetailsMapper
import messages.ContentLocationStateChangeMessageRepository

class ContentLocationDetailsUpdater(
    private val contentLocationSaver: ContentLocationSaver,
    private val cleverTapLocationUpdater: CleverTapLocationUpdater,
    private val contentLocationStateChangeMessageRepository: ContentLocationStateChangeMessageRepository,
    private val stateCreator: ContentLocationDetailsMapper,
) {

    fun saveContentLocationDetails(contentLocationDetails: ContentLocation) {
        contentLocationSaver.save(contentLocationDetails)
        cleverTapLocationUpdater.refreshContentLocation(contentLocationDetails)
        val contentLocationState = stateCreator.toUserLocationFromDetails(contentLocationDetails)
        contentLocationStateChangeMessageRepository.store(contentLocationState)
    }
}
