package searchresults

import app.search.data.SearchRepository
import app.search.data.SearchResultsDisplayData
import app.search.data.SearchSortTypeAndFilters
import kotlin.coroutines.cancellation.CancellationException

/** One search through the repository; a failure comes back as a failed Result, cancellation is rethrown. */
class GetSearchResultsUseCase(private val searchRepository: SearchRepository) {
    suspend fun execute(query: String, params: SearchSortTypeAndFilters): Result<SearchResultsDisplayData> =
        try {
            Result.success(searchRepository.getSearchResultsBasedOnQueryAndFilters(query, params))
        } catch (e: CancellationException) {
            throw e
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            Result.failure(e)
        }
}
