package app.pages

import com.brarato.api.model.leaflet.LeafletPage

/** The pages a leaflet viewer displays, in order. */
data class PageList(val pages: List<LeafletPage>)
