/*
 * Wraps location data into SavedLocationState: coordinates alone give the coordinates-only state,
 * while a full content location keeps city name, post code and coordinates.
 */
package app.location4

import app.location2.ContentLocation
import app.location2.SavedLocationState
import com.brarato.api.model.leaflet.LatLng

class ContentLocationDetailsMapper {
    fun toUserLocationFromGeo(geo: LatLng): SavedLocationState = SavedLocationState.OnlyContentLocationCoordinatesSaved(geo)

    fun toUserLocationFromDetails(contentLocationDetails: ContentLocation): SavedLocationState = SavedLocationState.AllLocationDetailsSaved(
        cityName = contentLocationDetails.cityName,
        postCode = contentLocationDetails.postCode,
        geo = contentLocationDetails.geo
    )
}
