/*
 * Holds the parcelable results a leaflet search page can carry, each keyed by leaflet id and page
 * index. A result is a product offer with optional subscription offers, a page with an
 * availability window and one optional subscription offer, or a bare page. Because the interface
 * is sealed, a when expression can cover all three cases.
 */
package com.brarato.brarato.search.results.list.gallery

import android.os.Parcelable
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model.SubscriptionOfferData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import java.util.Date
import kotlinx.parcelize.Parcelize

sealed interface LeafletSearchPageResult : Parcelable {
    val leafletId: Long
    val leafletPageIndex: Int

    @Parcelize
    data class Offer(
        override val leafletId: Long,
        override val leafletPageIndex: Int,
        val offer: UniversalProductOffer,
        val subscriptionsOfferData: List<SubscriptionOfferData>?,
        val hasAlcohol: Boolean
    ) : Parcelable, LeafletSearchPageResult

    /**
     * The start and end dates bound when the page is available.
     */
    @Parcelize
    data class LeafletPageWithStatus(
        override val leafletId: Long,
        override val leafletPageIndex: Int,
        val availabilityStartDate: Date,
        val availabilityEndDate: Date,
        val subscriptionOfferData: SubscriptionOfferData?,
        val hasAlcohol: Boolean
    ) : LeafletSearchPageResult

    /**
     * LeafletPageConverter builds this type.
     */
    @Parcelize
    data class LeafletPage(
        override val leafletId: Long,
        override val leafletPageIndex: Int,
        val hasAlcohol: Boolean
    ) : LeafletSearchPageResult
}
