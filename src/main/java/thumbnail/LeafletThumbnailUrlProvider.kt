package thumbnail

import com.brarato.api.model.leaflet.Leaflet

/** The address a leaflet's cover thumbnail loads from. */
class LeafletThumbnailUrlProvider {
    fun getThumbnailUrl(leaflet: Leaflet): String = leaflet.thumbnail.uri
}
