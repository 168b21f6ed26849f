package searchresult

import com.brarato.brarato.search.results.list.gallery.LeafletSearchPageResult

/** Search results to show in a gallery: the leaflet pages and offers, and the other results beside them. */
data class SearchResult(val results: List<LeafletSearchPageResult>, val otherResults: List<Any>)
