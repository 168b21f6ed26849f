/*
 * GetAndSaveContentLocationDetailsIfNotAlreadySavedUseCase refreshes the content location only
 * while this is null.
 */
package app.location2

import com.brarato.api.model.leaflet.LatLng

interface CoordinatesLocationProvider {
    val contentLocation: LatLng?
}
