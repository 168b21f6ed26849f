package searchgallery

import app.consent2.DataFetcher
import com.brarato.brarato.search.results.list.gallery.LeafletSearchPageResult
import com.brarato.brarato2.model.search.SearchLeafletPageItem
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem
import kotlin.coroutines.cancellation.CancellationException

/** The pages a search gallery shows and the one it opens at. */
data class DortaBexSegmentResolver(val position: Int, val pages: List<SearchedPagesGalleryItem>)

/** Hands the gallery to open from the results screen to the gallery screen (one per app graph). */
class SearchGalleryManager {
    private var segment: DortaBexSegmentResolver? = null

    fun setInitData(segment: DortaBexSegmentResolver) {
        this.segment = segment
    }

    fun resolveSegment(): DortaBexSegmentResolver? = segment
}

/** The gallery pages (leaflet, brand, page) of the given search results. */
class SearchDataFromResultsUseCase(private val dataFetcher: DataFetcher) {
    suspend fun getSearchData(results: List<LeafletSearchPageResult>): Result<List<SearchLeafletPageItem>> =
        try {
            Result.success(dataFetcher.getSearchDataFromResults(results))
        } catch (e: CancellationException) {
            throw e
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            Result.failure(e)
        }
}
