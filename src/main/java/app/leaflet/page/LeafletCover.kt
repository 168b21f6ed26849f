package app.leaflet.page

import com.brarato.api.model.leaflet.pages.BaseBrandInfo

/**
 * What a shown leaflet cover reports: the addresses to call for its impression and its brand.
 */
data class LeafletCover(val impressionUrls: List<String>, val brand: BaseBrandInfo)
