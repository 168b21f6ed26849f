/*
 * Loads all downloaded pages of a leaflet on the injected IO dispatcher and maps each page number
 * to its file path.
 */
package app.leaflet.fetch

import downloads.DownloadedPageRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetDownloadedPagesPathsForLeafletUseCase(
    private val downloadedPageRepository: DownloadedPageRepository,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun execute(leafletId: Long) = withContext(ioDispatcher) {
        // If two records share a page number, associate keeps the later one; no pages give an
        // empty map.
        downloadedPageRepository.getDownloadedPages(leafletId)
            .associate { it.pageNumber to it.path }
    }
}
