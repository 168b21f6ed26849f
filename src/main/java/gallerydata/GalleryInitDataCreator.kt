package gallerydata

import cells.ProductCell
import com.brarato.brarato.search.results.list.SearchResultsItem
import com.brarato.brarato2.model.search.SearchLeafletPageItem
import searchgallery.DortaBexSegmentResolver

/** Opens the gallery at the clicked result's page (same leaflet and page); at the first page otherwise. */
class GalleryInitDataCreator {
    fun create(clickedItem: SearchResultsItem, pages: List<SearchLeafletPageItem>): DortaBexSegmentResolver {
        val cell = clickedItem as? ProductCell
        val index = pages.indexOfFirst { cell != null && it.leaflet.id == cell.leafletId && it.pageIndex == cell.pageIndex }
        return DortaBexSegmentResolver(index.coerceAtLeast(0), pages)
    }
}
