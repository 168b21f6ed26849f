package app.search.page

import com.brarato.brarato.search.results.list.gallery.LeafletSearchPageResult
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem

/** The results a gallery is built from, and gallery items already built for observed phrases. */
data class SearchResultsPage(
    val searchResult: List<LeafletSearchPageResult>,
    val dortaBexGalleryItems: List<SearchedPagesGalleryItem>,
)
