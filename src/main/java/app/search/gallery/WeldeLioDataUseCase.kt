/*
 * Loads gallery items for a search results page on the IO dispatcher and returns them wrapped in a
 * Result.
 */
package app.search.gallery

import app.crashreporting.reportException
import app.search.page.SearchResultsPage
import app.search.results.SearchedPagesGalleryItemsRepository
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class WeldeLioDataUseCase(
    private val searchedPagesGalleryItemsRepository: SearchedPagesGalleryItemsRepository,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun loadWeldeLioData(page: SearchResultsPage): Result<List<SearchedPagesGalleryItem>> =
        withContext(ioDispatcher) {
            try {
                Result.success(searchedPagesGalleryItemsRepository.getSearchedPagesGalleryItems(page))
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so the calling coroutine still stops instead of
                // receiving a failure.
                throw ex
            } catch (ex: Exception) {
                // Any other error is reported, then returned as a failure rather than thrown.
                reportException(ex)
                Result.failure(ex)
            }
        }
}
