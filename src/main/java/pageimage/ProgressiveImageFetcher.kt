/*
 * Loads page images either directly or as a two-step flow that emits a small-bucket image and then
 * a large-bucket one. Each bucketed load uses a key whose URL embeds the bucket. The flow is cold,
 * so nothing loads until it is collected.
 */
package pageimage

import errors.CommonErrorTypeProvider
import errors.ErrorMapper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.flow

internal class ProgressiveImageFetcher(
    private val pageImageFetcher: PageImageFetcher,
    private val commonErrorTypeProvider: CommonErrorTypeProvider,
) {
  /**
   * Without a bucket, the URL is loaded as given and the result carries a null bucket.
   */
  suspend fun loadImage(url: String): FetchedDrawableResult = pageImageFetcher.loadImage(url, bucket = null)

  suspend fun loadImageWithBucket(url: String, bucket: Int): FetchedDrawableResult = loadImageForKey(PageImageKey(url, bucket))

  private suspend fun loadImageForKey(key: PageImageKey): FetchedDrawableResult = pageImageFetcher.loadImage(key.cacheKey, key.bucket)

  // Emits the smaller image first; a failure there is skipped unless it is a network error.
  private fun createProgressiveFlow(smaller: PageImageKey, larger: PageImageKey) = flow {
    try {
      emit(loadImageForKey(smaller))
    } catch (e: CancellationException) {
      // Cancellation is rethrown so the generic catch below cannot swallow it.
      throw e
    } catch (e: Throwable) {
      if (commonErrorTypeProvider.getErrorType(e) == ErrorMapper.NETWORK) {
        throw e
      }
    }

    emit(loadImageForKey(larger))
  }

  fun loadProgressively(url: String, smallBucket: Int, largeBucket: Int) = createProgressiveFlow(
      smaller = PageImageKey(url, smallBucket),
      larger = PageImageKey(url, largeBucket),
  )
}
