/*
 * Loads an image URL into an ImageView through Coil's shared singleton loader and reports the load
 * to an ImageLoadTracker. The tracker is started and given the URL before the request is enqueued.
 * The request listener then either marks success, with a label for where the image came from, or
 * marks failure, and finishes tracking in both cases. The load runs asynchronously, so the
 * function returns before any outcome is recorded.
 */
@file:JvmName("ImageLoadUtils")

package app.ui.compose

import android.widget.ImageView
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.decode.DataSource
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.target
import tracking.ImageLoadTracker

/**
 * Maps Coil's data source to the label reported to the tracker; for example, a memory-cache hit
 * reports "Cache".
 */
fun DataSource.toLabel(): String =
    when (this) {
        DataSource.MEMORY_CACHE -> "Cache"
        DataSource.MEMORY -> "Memory"
        DataSource.DISK -> "Disk"
        DataSource.NETWORK -> "Network"
    }

fun loadImageWithTracker(imageUrl: String, container: ImageView, tracker: ImageLoadTracker) {
    tracker.start()
    tracker.setImageUrl(imageUrl)

    val imageLoader: ImageLoader = SingletonImageLoader.get(container.context)
    val imageRequest: ImageRequest =
        ImageRequest.Builder(container.context)
            .data(imageUrl)
            .target(container)
            .listener(
                object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        tracker.markSuccess()
                        tracker.setDataSource(result.dataSource.toLabel())
                        tracker.finish()
                    }

                    // Cancellation and start events report nothing to the tracker.
                    override fun onCancel(request: ImageRequest) {}

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        tracker.markFailure()
                        tracker.finish()
                    }

                    override fun onStart(request: ImageRequest) {}
                }
            )
            .build()

    imageLoader.enqueue(imageRequest)
}
