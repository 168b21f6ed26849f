package app.search.results

import app.consent2.DataFetcher
import app.search.page.SearchResultsPage
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem

/** The gallery pages of a results page: its results' leaflet pages (through the stored leaflets), then its ready items. */
class SearchedPagesGalleryItemsRepository(private val dataFetcher: DataFetcher) {
    suspend fun getSearchedPagesGalleryItems(page: SearchResultsPage): List<SearchedPagesGalleryItem> =
        dataFetcher.getSearchDataFromResults(page.searchResult) + page.dortaBexGalleryItems
}
