package imageproduct

import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryImageProduct

/** Loads a saved product's image when its page shows; a failed load offers a retry. */
class ImageProductPresenter(private val product: GalleryImageProduct) {
    private var view: ImageProductView? = null
    private var loaded = false
    private var zoomed = false

    fun attachView(view: ImageProductView) {
        this.view = view
        loadIfVisible()
    }

    fun detachView() {
        view = null
    }

    fun loadIfVisible() {
        if (loaded) return
        view?.run {
            showProgress()
            loadImage(product.file)
        }
    }

    fun onImageLoaded() {
        loaded = true
        view?.showInitStatus()
    }

    fun onImageLoadFailed() {
        view?.showRetryableError()
    }

    fun onRetry() = loadIfVisible()

    /** The host shows its loading state only while the image is zoomed in, and is told only of changes. */
    fun onScaleChanged(scale: Float, isZoomed: Boolean) {
        if (zoomed != isZoomed) view?.setLoading(isZoomed)
        zoomed = isZoomed
    }
}
