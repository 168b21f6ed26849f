/*
 * Launches a coroutine in the application scope, on the given dispatcher, that fetches and saves
 * content location details for the coordinates. The caller returns at once and neither waits for
 * nor sees the outcome.
 */
package app.location4

import app.location.usecase.GetAndSaveContentLocationDetailsUseCase
import com.brarato.api.model.leaflet.LatLng
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocationRefresher(
    private val getAndSaveContentLocationDetailsUseCase: GetAndSaveContentLocationDetailsUseCase,
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) {

    fun refreshContentLocation(savedCoordinates: LatLng) {
        applicationScope.launch(dispatcher) {
            getAndSaveContentLocationDetailsUseCase.execute(savedCoordinates)
        }
    }
}
