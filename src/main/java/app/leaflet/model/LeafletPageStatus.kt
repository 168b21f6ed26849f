/*
 * Models one item shown for a leaflet: either a whole page or a single product offer. Both are
 * tied to a leaflet id and page index and carry an alcohol flag.
 */
package app.leaflet.model

import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model.SubscriptionOfferData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import java.util.Date

/**
 * Sealed, so a when over its two subtypes needs no else branch. Code that only needs the deeplink,
 * the new-badge flag or the subscription offer can read them without checking the subtype.
 */
sealed class LeafletPageStatus() {
    abstract val deeplink: String
    abstract val newBadgeVisibility: Boolean
    abstract val subscriptionOfferData: SubscriptionOfferData

    data class PageWithStatus(
        val title: String,
        val superscription: String,
        val imageUrl: String,
        val brandLogoUrl: String,
        val availabilityStartDate: Date,
        val availabilityEndDate: Date,
        val leafletId: Long,
        val pageIndex: Int,
        override val deeplink: String,
        override val newBadgeVisibility: Boolean,
        val hasAlcohol: Boolean,
        override val subscriptionOfferData: SubscriptionOfferData,
    ) : LeafletPageStatus()

    /**
     * Unlike a page, this carries the product offer itself and has no image URL or availability
     * dates.
     */
    data class OfferWithStatus(
        val offer: UniversalProductOffer,
        val title: String,
        val superscription: String,
        val brandLogoUrl: String,
        val leafletId: Long,
        val pageIndex: Int,
        override val deeplink: String,
        override val newBadgeVisibility: Boolean,
        val hasAlcohol: Boolean,
        override val subscriptionOfferData: SubscriptionOfferData,
    ) : LeafletPageStatus()
}
