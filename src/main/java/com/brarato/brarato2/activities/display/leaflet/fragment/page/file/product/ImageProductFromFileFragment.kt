/*
 * Shows one product image loaded from a file URI in a zoomable photo view, and leaves the loading,
 * error and retry decisions to an injected presenter. onCreate reads the product and the bottom
 * padding from the arguments and injects the presenter through a component built with that
 * product. The presenter is attached in onViewCreated and detached in onDestroyView. Coil loads
 * the image asynchronously and reports success or failure back to the presenter, which drives the
 * progress, error and retry views through the view interface.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.file.product

import fragments.FragmentFinder
import util.InitStatus
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.target
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.ProductImageBinding
import app.di.ComponentProvider
import status.FetchStatus
import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryImageProduct
import loading.LoadingIndicator as ProgressListener
import leaflet.page.PinPageViewHolder
import base.BaseMvpFragment
import imageproduct.ImageProductPresenter
import imageproduct.ImageProductView

class ImageProductFromFileFragment : BaseMvpFragment(), ImageProductView, FetchStatus {

    /**
     * Set by injectProduct in onCreate; reading it before then throws, which is why loadIfVisible
     * checks isInitialized.
     */
    lateinit var presenter: ImageProductPresenter

    private var progressListener: ProgressListener? = null
    /**
     * Latest value passed to setMenuVisibility, which can arrive before the presenter is injected.
     */
    private var menuVisible = false

    private lateinit var viewHolder: PinPageViewHolder

    private var bottomPadding: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Searches the enclosing fragments for a loading indicator; if none is found it stays null
        // and setLoading does nothing.
        progressListener = FragmentFinder.findFragment(this, ProgressListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or product throws IllegalArgumentException, so the fragment must be
        // built through newInstance.
        val arguments: Bundle = arguments ?: throw IllegalArgumentException("Required value was null.")
        bottomPadding = arguments.getInt(ARG_BOTTOM_PADDING)
        val imageProduct: GalleryImageProduct = arguments.getParcelable("imageProduct")
            ?: throw IllegalArgumentException("Required value was null.")
        // Must run before onViewCreated, because attachView needs the presenter.
        injectProduct(imageProduct)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProductImageBinding.inflate(inflater, container, false).also { viewBinding ->
            viewHolder = PinPageViewHolder(viewBinding)
            // Runs after viewHolder is assigned, because setPhotoBottomPadding reads it.
            setPhotoBottomPadding(bottomPadding)

            viewHolder.photoView.setOnScaleChangeListener { scaleFactor, _, _ -> onScaleChange(scaleFactor) }
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching after the view exists means presenter callbacks find viewHolder initialised;
        // onDestroyView detaches it again.
        presenter.attachView(this)
    }

    override fun setPhotoBottomPadding(bottomPadding: Int) {
        viewHolder.setPhotoBottomPadding(bottomPadding)
    }

    override fun showProgress() {
        viewHolder.showProgress()
    }

    override fun loadImage(fileUri: String) {
        val photoView = viewHolder.photoView
        // Uses Coil's shared loader and forwards only success and error to the presenter; start
        // and cancel are ignored.
        SingletonImageLoader.get(photoView.context).enqueue(
            ImageRequest.Builder(photoView.context).data(fileUri).target(photoView)
                .listener(object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, event: SuccessResult) {
                        presenter.onImageLoaded()
                    }

                    override fun onError(
                        request: ImageRequest,
                        exception: ErrorResult
                    ) {
                        presenter.onImageLoadFailed()
                    }

                    override fun onStart(request: ImageRequest) {}
                    override fun onCancel(request: ImageRequest) {}
                }).build()
        )
    }

    private fun onScaleChange(scaleFactor: Float) {
        applyScale(scaleFactor)
    }

    private fun applyScale(scaleFactor: Float) {
        // The flag is true only when the photo view's current scale is above 1.1: for example,
        // 1.05 gives false and 1.5 gives true.
        presenter.onScaleChanged(scaleFactor, viewHolder.photoView.scale > 1.1)
    }

    override fun showRetryableError() {
        viewHolder.showError()
        // Set each time the error is shown, replacing any earlier listener on errorView.
        viewHolder.errorView.setOnClickListener { onRetryClick(it) }
    }

    override fun showInitStatus() {
        InitStatus.show(viewHolder.errorView, viewHolder.progressView)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        loadIfVisible()
    }

    private fun onRetryClick(ignore: View) = presenter.onRetry()

    private fun loadIfVisible() {
        // Forwards only after injection and while the menu is visible, so calls made before
        // onCreate are dropped.
        if (::presenter.isInitialized && menuVisible) {
            presenter.loadIfVisible()
        }
    }

    /**
     * Returns Unit when no loading indicator was found.
     */
    override fun setLoading(isLoading: Boolean) = progressListener?.setLoading(isLoading) ?: Unit

    companion object {
        const val ARG_BOTTOM_PADDING = "bottom_padding"

        private fun createArguments(imageProduct: GalleryImageProduct, bottomPadding: Int) =
            Bundle().also {
                // These keys must match the ones read in onCreate.
                it.putInt(ARG_BOTTOM_PADDING, bottomPadding)
                it.putParcelable("imageProduct", imageProduct)
            }

        fun newInstance(imageProduct: GalleryImageProduct, bottomPadding: Int): ImageProductFromFileFragment {
            val resultFragment = ImageProductFromFileFragment()
            resultFragment.arguments = createArguments(imageProduct, bottomPadding)
            return resultFragment
        }
    }

    private fun injectProduct(imageProduct: GalleryImageProduct) {
        ComponentProvider.get(this)
            .imageProductComponentBuilder()
            .product(imageProduct)
            .build()
            .inject(this)
    }
}
