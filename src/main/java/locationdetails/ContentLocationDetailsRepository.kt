/*
 * Each method makes one suspending BlixService call and passes the response through a converter.
 * Single locations and search results go through the injected ContentLocationDetailsConverter. The
 * nearest-locations response goes through a NearestContentLocationsConverter built on that same
 * converter. Nothing catches exceptions, so a failed service call or conversion reaches the caller
 * as thrown.
 */
package locationdetails

import app.location.mapping.ContentLocationDetailsConverter
import app.location.mapping.NearestContentLocationsConverter
import app.location2.ContentLocation
import app.location2.NearestContentLocationsDetails
import com.brarato.api.BlixService

/** The server's content locations (city name, post code, coordinates): for a point, by name, and nearest a point. */
class ContentLocationDetailsRepository(
    private val blixService: BlixService,
    private val contentLocationDetailsConverter: ContentLocationDetailsConverter,
) {
    /**
     * Built from the injected converter rather than injected itself, so both conversion paths
     * share one converter instance.
     */
    private val nearestContentLocationsConverter = NearestContentLocationsConverter(contentLocationDetailsConverter)

    suspend fun getContentLocationDetails(latitude: Double, longitude: Double): ContentLocation =
        contentLocationDetailsConverter.convert(blixService.getContentLocationDetails(latitude, longitude))

    /**
     * Each result is converted on its own, in server order; an empty response gives an empty list.
     */
    suspend fun searchContentLocations(query: String): List<ContentLocation> =
        blixService.searchContentLocations(query).map(contentLocationDetailsConverter::convert)

    suspend fun getNearestContentLocations(latitude: Double, longitude: Double): NearestContentLocationsDetails =
        nearestContentLocationsConverter.convert(blixService.getNearestContentLocations(latitude, longitude))
}
