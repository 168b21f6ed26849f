/*
 * Builds the preview list for a leaflet's pages and runs the work on the IO dispatcher. It loads
 * the leaflet, then gets a map of downloaded page paths keyed by zero-based page index. It makes
 * one unselected PageItem per page. Each item uses the downloaded path if there is one, or else an
 * image URL built for the smallest bucket. Any exception other than cancellation is reported and
 * returned as a failed Result.
 */
package leaflet.pagepicker

import app.consent2.DataFetcher
import app.crashreporting.reportException
import app.leaflet.fetch.GetDownloadedPagesPathsForLeafletUseCase
import imageurl.ImageUrlBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import model.PageItem
import pageimage.SmallestBucketProvider

class GetPagesPreviewForLeafletUseCase(
    private val dataFetcher: DataFetcher,
    private val getDownloadedPagesPathsForLeafletUseCase: GetDownloadedPagesPathsForLeafletUseCase,
    private val smallestBucketProvider: SmallestBucketProvider,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private fun toLocalPath(imageUrl: String) =
        ImageUrlBuilder.build(
            imageUrl,
            smallestBucketProvider.getSmallestBucket()
        )

    suspend operator fun invoke(leafletId: Long): Result<List<PageItem>> =
        withContext(ioDispatcher) {
            try {
                val leaflet = dataFetcher.getLeafletWithShop(leafletId)
                val pathsMap = getDownloadedPagesPathsForLeafletUseCase.execute(leafletId)
                // Page numbers start at 1, but the path map is keyed by zero-based index. For
                // example, the first page gets number 1 and looks up pathsMap[0], falling back to
                // the built URL if that key is absent.
                val pages = leaflet.leaflet.leaflet.pages.mapIndexed { index, page ->
                    PageItem(
                        number = index + 1,
                        imageUrl = pathsMap[index] ?: toLocalPath(page.resource.uri),
                        selected = false,
                    )
                }
                Result.success(pages)
            } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
                // Cancellation is rethrown so the coroutine can still be cancelled, instead of the
                // cancellation turning into a failed Result.
                if (e is CancellationException) throw e
                reportException(e)
                Result.failure(e)
            }
        }
}
