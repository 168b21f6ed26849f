package admanager

import coil3.SingletonImageLoader
import coil3.request.Disposable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.target
import com.brarato.brarato2.activities.display.leaflet.fragment.ad.product.RecommendedProductOnPage
import pl.qpony.adserver.adinsertview.image.ImageAdInsertView

/**
 * Shows one ad insert in its view: loads the ad's image into it and reports the load, a failure, and a click
 * on the shown ad (with the ad's id and address). release drops the view and the listeners.
 */
class AdInsertManager {
    private var adInsertView: ImageAdInsertView? = null
    private var onLoaded: (() -> Unit)? = null
    private var onClicked: ((adId: String, url: String) -> Unit)? = null
    private var onFailed: ((Throwable) -> Unit)? = null
    private var request: Disposable? = null

    fun setAdInsertView(view: ImageAdInsertView) {
        adInsertView = view
    }

    fun setOnLoadedListener(listener: () -> Unit) {
        onLoaded = listener
    }

    fun setOnClickedListener(listener: (adId: String, url: String) -> Unit) {
        onClicked = listener
    }

    fun setOnFailedListener(listener: (Throwable) -> Unit) {
        onFailed = listener
    }

    /** A later load replaces an earlier one still running; the ad is clickable only once it is shown. */
    fun loadAdInsert(adInsert: RecommendedProductOnPage) {
        val view = adInsertView ?: return
        request?.dispose()
        view.setOnClickListener(null)
        val imageRequest = ImageRequest.Builder(view.context)
            .data(adInsert.imageUrl)
            .target(view)
            .listener(object : ImageRequest.Listener {
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    view.setOnClickListener { onClicked?.invoke(adInsert.adId, adInsert.clickUrl) }
                    onLoaded?.invoke()
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    onFailed?.invoke(result.throwable)
                }
            })
            .build()
        request = SingletonImageLoader.get(view.context).enqueue(imageRequest)
    }

    fun release() {
        request?.dispose()
        request = null
        adInsertView?.setOnClickListener(null)
        adInsertView = null
        onLoaded = null
        onClicked = null
        onFailed = null
    }
}
