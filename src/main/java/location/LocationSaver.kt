package location

import app.location2.CityNameAndPostCode
import com.brarato.api.model.leaflet.LatLng

// Both kept by LocationPreferences, as the location module hands them out: the content location's
// coordinates and its city name and post code are saved through different interfaces.

interface LocationSaver {
    fun save(coordinates: LatLng?)
}

interface LocationNameSaver {
    fun save(cityNameAndPostCode: CityNameAndPostCode?)
}
