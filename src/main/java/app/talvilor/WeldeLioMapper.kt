/*
 * Converts a phrase's mixed list of API offer cells into LeafletPageStatus items. Leaflet-page
 * cells go to LeafletPageMapper and universal product offer cells go to
 * UniversalProductOfferMapper, while any other cell type is dropped. A cell gets the new badge
 * when its subscription offer id appears in the unseen list.
 */
package app.talvilor

import app.leaflet.model.LeafletPageStatus
import com.brarato.api.model.dortabex.WeldeLioUniversalProductOfferCellType
import com.brarato.api.model.dortabex.DortaBexLeafletPageWithStatusCellType
import com.brarato.api.model.dortabex.DortaBexOffers

class WeldeLioMapper(
    private val leafletPageCreator: LeafletPageMapper,
    private val offerCreator: UniversalProductOfferMapper
) {

    /**
     * Input order is kept. For example, page, other and offer cells where only the offer's id is
     * unseen give a page without a badge followed by an offer with a badge.
     */
    fun map(
        phraseOffers: List<DortaBexOffers>,
        unseenSubscriptionOfferIds: List<String>,
        phraseUuid: String
    ): List<LeafletPageStatus> = phraseOffers.mapNotNull { offers ->
        when (offers) {
            is DortaBexLeafletPageWithStatusCellType -> {
                // The list lookup scans the unseen ids once for each cell.
                val isUnseen = unseenSubscriptionOfferIds.contains(offers.properties.subscriptionOfferId)
                leafletPageCreator.create(offers, isUnseen, phraseUuid)
            }

            is WeldeLioUniversalProductOfferCellType -> {
                val isUnseen = unseenSubscriptionOfferIds.contains(offers.properties.subscriptionOfferId)
                offerCreator.create(offers, isUnseen, phraseUuid)
            }

            else -> null
        }
    }
}
