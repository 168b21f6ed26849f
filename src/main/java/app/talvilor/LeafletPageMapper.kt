/*
 * Builds a PageWithStatus from an API leaflet-page cell by copying the cell's properties. It also
 * attaches the new-badge flag and a SubscriptionOfferData built from the phrase id and the cell's
 * subscription offer id.
 */
package app.talvilor

import app.leaflet.model.LeafletPageStatus.PageWithStatus
import com.brarato.api.model.dortabex.DortaBexLeafletPageWithStatusCellType
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model.SubscriptionOfferData

class LeafletPageMapper {

    fun create(
        apiModel: DortaBexLeafletPageWithStatusCellType,
        newBadgeVisibility: Boolean,
        phraseUuid: String
    ): PageWithStatus = with(apiModel.properties) {
        // The arguments are positional, so they must follow the PageWithStatus constructor order.
        // The brand image and the availability period are reduced to their URL and their start and
        // end dates.
        PageWithStatus(
            title,
            superscription,
            thumbnail,
            brandImage.imageUrl,
            availabilityPeriod.startDate,
            availabilityPeriod.endDate,
            leafletId,
            pageNumber,
            link,
            newBadgeVisibility,
            hasAlcohol,
            SubscriptionOfferData(phraseUuid, subscriptionOfferId)
        )
    }
}
