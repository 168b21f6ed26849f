/*
 * Loads one image URL through the app-wide Coil image loader and wraps the result as a drawable
 * tagged with the caller's bucket. Successful loads report their duration and data source to the
 * long-timeout logger. Failures are logged with the network state captured before the request and
 * then rethrown to the caller.
 */
package pageimage

import android.content.Context
import app.ui.compose.toLabel
import app.network.status.NetworkConnectionProvider
import app.network.status.PageFetchErrorNonFatalLogger
import app.network.status.PageFetchLongTimeoutNonFatalLogger
import time.TimeProvider
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

internal class PageImageFetcher(
    private val context: Context,
    private val timeProvider: TimeProvider,
    private val networkConnectionProvider: NetworkConnectionProvider,
    private val pageFetchLongTimeoutNonFatalLogger: PageFetchLongTimeoutNonFatalLogger,
    private val pageFetchErrorNonFatalLogger: PageFetchErrorNonFatalLogger,
) {
  private fun createImageLoader(): ImageLoader = SingletonImageLoader.get(context)

  suspend fun loadImage(url: String, bucket: Int?): FetchedDrawableResult {
    // This is checked before the request, so the error log reflects connectivity at the time the
    // request started.
    val isNetworkAvailable = networkConnectionProvider.isConnected()
    val request = ImageRequest.Builder(context)
        .data(url)
        .build()
    // The measured duration covers only the execute call, not building the request.
    val start = timeProvider.now()
    return when (val result = createImageLoader().execute(request)) {
      is SuccessResult -> {
        val duration = timeProvider.now() - start
        pageFetchLongTimeoutNonFatalLogger.log(url = url, correlationId = result.dataSource.toLabel(), performanceTimeMs = duration)
        FetchedDrawableResult(
            drawable = result.image.asDrawable(context.resources),
            bucket = bucket,
        )
      }
      is ErrorResult -> {
        pageFetchErrorNonFatalLogger.log(url = url, exception = result.throwable, isNetworkAvailable = isNetworkAvailable)
        throw result.throwable
      }
    }
  }
}
