/*
 * Builds an OfferWithStatus from an API universal product offer cell. The raw offer is converted
 * first, and the converted offer supplies the leaflet id and page index. Title, branding, link and
 * the alcohol flag come from the cell's properties.
 */
package app.talvilor

import app.leaflet.model.LeafletPageStatus.OfferWithStatus
import app.productoffer.UniversalProductOfferDtoToUniversalProductOfferConverter
import com.brarato.api.model.dortabex.WeldeLioUniversalProductOfferCellType
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model.SubscriptionOfferData

class UniversalProductOfferMapper(private val universalProductOfferDtoToUniversalProductOfferConverter: UniversalProductOfferDtoToUniversalProductOfferConverter) {

    fun create(
        apiModel: WeldeLioUniversalProductOfferCellType,
        newBadgeVisibility: Boolean,
        phraseUuid: String
    ): OfferWithStatus = with(apiModel.properties) {
        // This local offer shadows the offer from the properties, so from here on offer means the
        // converted value. That value is what supplies leafletId and pageIndex below.
        val offer = universalProductOfferDtoToUniversalProductOfferConverter.convert(offer)

        // The arguments are positional, so they must stay in the OfferWithStatus constructor
        // order.
        OfferWithStatus(
            offer,
            title,
            superscription,
            brandImage.imageUrl,
            offer.leafletId,
            offer.pageIndex,
            link,
            newBadgeVisibility,
            hasAlcohol,
            SubscriptionOfferData(phraseUuid, subscriptionOfferId)
        )
    }
}
