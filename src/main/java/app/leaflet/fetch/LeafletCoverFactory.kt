/*
 * Builds a leaflet cover from its impression pixel strings and brand info wrapped around the shop.
 */
package app.leaflet.fetch

import app.leaflet.page.LeafletCover
import com.brarato.api.model.brand.Shop
import com.brarato.api.model.leaflet.pages.BaseBrandInfo

class LeafletCoverFactory {
    fun create(coverImpressionsPixels: List<String>, shop: Shop): LeafletCover =
        LeafletCover(coverImpressionsPixels, BaseBrandInfo(shop))
}
