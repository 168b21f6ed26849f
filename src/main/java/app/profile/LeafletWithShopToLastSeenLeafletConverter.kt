package app.profile

import app.consent2.LeafletWithShop

class LeafletWithShopToLastSeenLeafletConverter {
    /** Seen pages are stored by zero-based index; the profile shows one-based page numbers. */
    fun convert(leafletWithShop: LeafletWithShop, leafletId: Long, pageIndex: Int) = LastSeenLeaflet(
        leafletId = leafletId,
        shopId = leafletWithShop.shop.id,
        leafletImageUrl = leafletWithShop.leaflet.thumbnail.uri,
        leafletPagesCount = leafletWithShop.leaflet.pages.size,
        lastSeenPageNumber = pageIndex + 1,
    )
}
