/*
 * Builds a page image URL for the given width, or returns the raw resource URI when width is null.
 */
package app.leaflet.page

import com.brarato.api.model.leaflet.LeafletPage
import imageurl.ImageUrlBuilder

class LeafletPageUrlResolver {
    fun buildResourceUrl(leafletPage: LeafletPage, width: Int?): String {
        return width?.let { ImageUrlBuilder.build(leafletPage.resource.uri, it) }
            ?: leafletPage.resource.uri
    }
}
