/*
 * Builds promoted last-page items in two ways. One uses only an id and page index and leaves page
 * image, logo and status null. The other uses a leaflet with its shop: it sizes the page image
 * with the smallest bucket and derives the expiration status from the leaflet's start and end
 * timestamps in seconds.
 */
package app.di.leaflet

import app.consent2.ShopAndLeafletExtended
import pageimage.SmallestBucketProvider
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider
import imageurl.ImageUrlBuilder

class PromotedLeafletOnLastPageCreator(
    private val smallestBucketProvider: SmallestBucketProvider,
    private val leafletExpirationStatusProvider: LeafletExpirationStatusProvider
) {
    fun create(pageIndex: Int, leafletId: Long) = PromotedLeafletOnLastPage(
        leafletId = leafletId,
        pageIndex = pageIndex,
        leafletPageUri = null,
        brandLogoUri = null,
        leafletExpirationStatus = null
    )

    fun createFromLeaflet(
        pageIndex: Int,
        leafletWithShop: ShopAndLeafletExtended
    ): PromotedLeafletOnLastPage {
        return PromotedLeafletOnLastPage(
            leafletId = leafletWithShop.leaflet.id,
            pageIndex = pageIndex,
            leafletPageUri = leafletWithShop.leaflet.leaflet.getPage(pageIndex)?.resource?.uri
                ?.let { ImageUrlBuilder.build(it, smallestBucketProvider.getSmallestBucket()) },
            brandLogoUri = leafletWithShop.shop.logo.uri,
            leafletExpirationStatus = leafletExpirationStatusProvider.getExpirationStatus(
                leafletWithShop.leaflet.leaflet.startDateTimestampInSeconds,
                leafletWithShop.leaflet.leaflet.endDateTimestampInSeconds
            )
        )
    }
}
