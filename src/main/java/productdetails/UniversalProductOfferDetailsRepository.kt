/*
 * Fetches an offer's details from the service by uuid and converts the returned DTO into the app's
 * offer model; a failure in either step reaches the caller unchanged.
 */
package productdetails

import app.consent2.LocationAwareBlixService
import app.productoffer.UniversalProductOfferDtoToUniversalProductOfferConverter
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer

/** An offer by its uuid, as the server has it now. */
class UniversalProductOfferDetailsRepository(
    private val service: LocationAwareBlixService,
    private val converter: UniversalProductOfferDtoToUniversalProductOfferConverter,
) {
    suspend fun getUniversalProductOffer(offerUuid: String): UniversalProductOffer =
        converter.convert(service.getOfferDetails(offerUuid))
}
