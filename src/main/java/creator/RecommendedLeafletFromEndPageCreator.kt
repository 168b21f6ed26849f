package creator

import com.brarato.api.model.leaflet.pages.EndPage
import com.brarato.brarato2.model.RecommendedLeaflet

/** The end page's own recommendation, or null when it names none. */
class RecommendedLeafletFromEndPageCreator {
    fun create(endPage: EndPage): RecommendedLeaflet? = endPage.recommendedLeafletId?.let {
        RecommendedLeaflet(it, endPage.recommendedLeafletUri, endPage.brandLogoUri)
    }
}
