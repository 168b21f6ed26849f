package location

import app.location2.CityNameAndPostCode
import com.brarato.api.model.leaflet.LatLng

/** Saves the content location: its coordinates, and its city name and post code. */
interface LocationUpdater {
    fun updateLocation(location: LatLng?)

    fun saveCityNameAndPostCode(cityNameAndPostCode: CityNameAndPostCode?)
}
