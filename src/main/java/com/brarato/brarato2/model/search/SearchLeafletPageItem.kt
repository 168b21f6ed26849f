/*
 * Models search-result gallery entries that each point at one leaflet page, in three variants: a
 * plain page, a page with availability dates and an optional subscription offer, and a page tied
 * to a product offer. All of them carry brand, leaflet, page, index and alcohol flag. The shared
 * title joins the brand and leaflet names, while the dated and offer variants show the brand name
 * alone. The page image is looked up from the leaflet by the stored index.
 */
package com.brarato.brarato2.model.search

import com.brarato.api.model.common.Image
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model.GallerySubscriptionOfferData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import java.util.Date

/**
 * Sealed, so a when over the three variants is exhaustive.
 */
sealed interface SearchLeafletPageItem : SearchedPagesGalleryItem {
    val baseBrandInfo: BaseBrandInfo
    val leaflet: Leaflet
    val targetPage: com.brarato.api.model.leaflet.LeafletPage
    val pageIndex: Int
    val hasAlcohol: Boolean
    val subscriptionOfferData: GallerySubscriptionOfferData?

    override val title: String
        get() = "${baseBrandInfo.name}, ${leaflet.name}"

    data class LeafletPage(
        override val baseBrandInfo: BaseBrandInfo,
        override val leaflet: Leaflet,
        override val targetPage: com.brarato.api.model.leaflet.LeafletPage,
        override val pageIndex: Int,
        override val hasAlcohol: Boolean,
    ) : SearchLeafletPageItem {

        /**
         * A plain page never has a subscription offer attached.
         */
        override val subscriptionOfferData: GallerySubscriptionOfferData?
            get() = null
    }

    data class LeafletPageWithStatus(
        override val baseBrandInfo: BaseBrandInfo,
        override val leaflet: Leaflet,
        override val targetPage: com.brarato.api.model.leaflet.LeafletPage,
        override val pageIndex: Int,
        val availabilityStartDate: Date,
        val availabilityEndDate: Date,
        override val subscriptionOfferData: GallerySubscriptionOfferData?,
        override val hasAlcohol: Boolean
    ) : SearchLeafletPageItem {
        override val title: String
            get() = baseBrandInfo.name
    }

    data class Offer(
        override val baseBrandInfo: BaseBrandInfo,
        override val leaflet: Leaflet,
        override val targetPage: com.brarato.api.model.leaflet.LeafletPage,
        override val pageIndex: Int,
        val offer: UniversalProductOffer,
        override val subscriptionOfferData: GallerySubscriptionOfferData?,
        override val hasAlcohol: Boolean
    ) : SearchLeafletPageItem {

        override val title: String
            get() = baseBrandInfo.name
    }

    /**
     * The getter recomputes the image on each access and does not cache it.
     */
    val image: Image
        get() = leaflet.getPageImageResource(pageIndex = pageIndex)
}
