/*
 * Builds an OfferItem from an offer cell. It first converts the nested offer DTO into a
 * UniversalProductOffer, then combines that with the cell's own title, superscription, brand logo,
 * link and alcohol flag.
 */
package app.search.mapper

import com.brarato.api.model.search.UniversalProductOfferCellType
import com.brarato.brarato.search.results.list.SearchResultsItem.OfferItem
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import converter.Converter
import app.productoffer.UniversalProductOfferDtoToUniversalProductOfferConverter

class OfferCellConverter(
    private val universalProductOfferDtoToUniversalProductOfferConverter: UniversalProductOfferDtoToUniversalProductOfferConverter,
) : Converter<UniversalProductOfferCellType, OfferItem> {

    override fun convert(apiModel: UniversalProductOfferCellType): OfferItem = with(apiModel.properties) {
        // leafletId and pageIndex come from the converted offer rather than from the cell
        // properties, so they depend on what the injected converter produces.
        val productOffer: UniversalProductOffer = universalProductOfferDtoToUniversalProductOfferConverter.convert(offer)
        OfferItem(
            offer = productOffer,
            title = title,
            superscription = superscription,
            brandLogoUrl = brandImage.imageUrl,
            leafletId = productOffer.leafletId,
            pageIndex = productOffer.pageIndex,
            deeplink = link,
            hasAlcohol = hasAlcohol,
        )
    }
}
