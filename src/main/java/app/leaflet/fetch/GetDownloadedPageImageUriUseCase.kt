/*
 * Looks up the stored path of one downloaded leaflet page as a Result; a page with no record gives
 * success holding null.
 */
package app.leaflet.fetch

import downloads.DownloadedPageRepository
import app.crashreporting.reportException
import java.util.concurrent.CancellationException

class GetDownloadedPageImageUriUseCase(private val downloadedPageRepository: DownloadedPageRepository) {
    suspend fun execute(leafletId: Long, pageNumber: Int) = try {
        Result.success(
            downloadedPageRepository.getDownloadedPage(leafletId, pageNumber)?.path
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so coroutine cancellation still propagates, and it is never
        // reported.
        if (e is CancellationException) throw e
        e.reportException()
        Result.failure(e)
    }
}
