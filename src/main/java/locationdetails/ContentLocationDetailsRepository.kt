package locationdetails

import app.location.mapping.ContentLocationDetailsConverter
import app.location2.ContentLocation
import com.brarato.api.BlixService

/** The server's content location (city name, post code, coordinates) for a point. */
class ContentLocationDetailsRepository(
    private val blixService: BlixService,
    private val contentLocationDetailsConverter: ContentLocationDetailsConverter,
) {
    suspend fun getContentLocationDetails(latitude: Double, longitude: Double): ContentLocation =
        contentLocationDetailsConverter.convert(blixService.getContentLocationDetails(latitude, longitude))
}
