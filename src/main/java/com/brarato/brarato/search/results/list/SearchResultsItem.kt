package com.brarato.brarato.search.results.list

import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import listitems.InitStatus
import listitems.SearchResultRecommendation
import java.util.Date

/**
 * Sealed, so a when over the item kinds must handle every subtype listed here.
 */
internal sealed class SearchResultsItem {
    data class SectionHeader(
        val title: String
    ) : SearchResultsItem()

    data class Brand(
        val title: String,
        val subtitle: String?,
        val imageUrl: String,
        val deeplink: String,
        val hasOffers: Boolean
    ) : SearchResultsItem()

    /**
     * Offer, LeafletPageWithStatus and LeafletPage meet InitStatus through their leafletId,
     * pageIndex and hasAlcohol overrides.
     */
    data class Offer(
        val offer: UniversalProductOffer,
        val title: String,
        val superscription: String,
        val brandLogoUrl: String,
        override val leafletId: Long,
        override val pageIndex: Int,
        val deeplink: String,
        override val hasAlcohol: Boolean
    ) : SearchResultsItem(), InitStatus

    data class LeafletPageWithStatus(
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
    ) : SearchResultsItem(), InitStatus

    /**
     * Carries its own view and click tracking URLs, which SearchResultsTracker sends. Price and
     * subtitle may be null.
     */
    data class Recommended(
        val id: String,
        val title: String,
        val subtitle: String?,
        val imageUrl: String,
        val price: Long?,
        val isButtonVisible: Boolean,
        val clickUrl: String,
        val viewTrackingUrls: List<String>,
        val clickTrackingUrls: List<String>
    ) : SearchResultsItem(), SearchResultRecommendation

    data class LeafletPage(
        val brandUrl: String,
        val leafletUrl: String,
        val title: String,
        val subtitle: String?,
        override val leafletId: Long,
        override val pageIndex: Int,
        val deeplink: String,
        override val hasAlcohol: Boolean
    ) : SearchResultsItem(), InitStatus
}
