/*
 * Defines the closed set of row kinds a search results list can hold. Because the class is sealed,
 * a when over SearchResultsItem can cover every kind without an else branch. Each kind is a data
 * class, so two rows with equal fields compare equal.
 */
package com.brarato.brarato.search.results.list

import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import cells.ProductCell
import java.util.Date

sealed class SearchResultsItem {
    data class SectionHeaderItem(
        val title: String
    ) : SearchResultsItem()

    /**
     * Of the texts here, only subtitle may be null; hasOffers is kept as a flag, and the item
     * carries no offer data itself.
     */
    data class BrandItem(
        val title: String,
        val subtitle: String?,
        val imageUrl: String,
        val deeplink: String,
        val hasOffers: Boolean
    ) : SearchResultsItem()

    /**
     * Offer, LeafletPageWithStatus and LeafletPage meet ProductCell through their leafletId,
     * pageIndex and hasAlcohol overrides.
     */
    data class OfferItem(
        val offer: UniversalProductOffer,
        val title: String,
        val superscription: String,
        val brandLogoUrl: String,
        override val leafletId: Long,
        override val pageIndex: Int,
        val deeplink: String,
        override val hasAlcohol: Boolean
    ) : SearchResultsItem(), ProductCell

    /**
     * This leaflet page kind alone carries availability start and end Date values, which
     * LeafletPageItem lacks.
     */
    data class LeafletPageWithStatusItem(
        val title: String,
        val superscription: String,
        val imageUrl: String,
        val brandLogoUrl: String,
        val availabilityStartDate: Date,
        val availabilityEndDate: Date,
        override val leafletId: Long,
        override val pageIndex: Int,
        val deeplink: String,
        override val hasAlcohol: Boolean
    ) : SearchResultsItem(), ProductCell

    /**
     * Both price and subtitle may be null. The two URL lists are what SearchResultsTracker sends,
     * view URLs in bulk and click URLs per item.
     */
    data class RecommendedItem(
        val id: String,
        val title: String,
        val subtitle: String?,
        val imageUrl: String,
        val price: Long?,
        val isButtonVisible: Boolean,
        val clickUrl: String,
        val viewTrackingUrls: List<String>,
        val clickTrackingUrls: List<String>
    ) : SearchResultsItem()

    /**
     * Holds brandUrl and leafletUrl as two strings instead of the single imageUrl the other kinds
     * use.
     */
    data class LeafletPageItem(
        val brandUrl: String,
        val leafletUrl: String,
        val title: String,
        val subtitle: String?,
        override val leafletId: Long,
        override val pageIndex: Int,
        val deeplink: String,
        override val hasAlcohol: Boolean
    ) : SearchResultsItem(), ProductCell
}
