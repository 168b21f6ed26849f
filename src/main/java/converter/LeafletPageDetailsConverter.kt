package converter

import app.leaflet.pagedetails.LeafletPageDetails
import app.productoffer.UniversalProductOfferDtoToUniversalProductOfferConverter
import com.brarato.api.model.leaflet.pages.LeafletPageDetailsDto

/** The server's details of a leaflet page as the app's, each offer converted in the server's order. */
class LeafletPageDetailsConverter(
    private val offerConverter: UniversalProductOfferDtoToUniversalProductOfferConverter,
) : Converter<LeafletPageDetailsDto, LeafletPageDetails> {
    override fun convert(input: LeafletPageDetailsDto) = LeafletPageDetails(input.offers.map(offerConverter::convert))
}
