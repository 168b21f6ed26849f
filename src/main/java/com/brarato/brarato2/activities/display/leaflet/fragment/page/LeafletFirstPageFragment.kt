/*
 * Shows a leaflet's first page with a blurred thumbnail on an image view that serves as the
 * shared-element target of the opening transition. The image view gets a transition name when the
 * view is created. It loses that name on pause, after the thumbnail draws, on zoom or on error, so
 * only the first opening animates into it. When the base class shows the scale dialog, the
 * thumbnail is requested from cache only. On success, the activity's postponed enter transition
 * starts just before the next draw; on failure it starts at once and the image is hidden. The
 * thumbnail URI is stored in the arguments by newInstance and read back in onCreate.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page

import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.target
import coil3.request.transformations
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletPageFragment
import images.BlurTransformation
import leaflet2.LeafletCallbacks
import leaflet2.LeafletIntents
import thumbnail.ThumbnailStates
import extensions.hide

class LeafletFirstPageFragment : LeafletPageFragment(), LeafletCallbacks {

    /**
     * When this is null, loadThumbnail returns early and no thumbnail request is made.
     */
    private var thumbnailUri: String? = null

    private fun updateTransitionName(enabled: Boolean) {
        // The view holder may not be set yet, for example on an early pause, so the rename is
        // skipped instead of touching the holder.
        if (isViewHolderInitialized()) {
            ViewCompat.setTransitionName(viewHolder.imageView, buildTransitionName(enabled))
        }
    }

    private fun addOneShotPreDrawListener(view: View) {
        // The listener fires once, just before the next draw, so the transition starts only after
        // the thumbnail is on screen. The name is then cleared so that later transitions do not
        // target this view.
        OneShotPreDrawListener.add(view) {
            startPostponedTransition()
            updateTransitionName(false)
        }
    }

    private fun startPostponedTransition() {
        val activity = activity
        // When the fragment is detached there is no activity. The null is logged instead of
        // thrown, and the transition is not started.
        if (activity != null) {
            activity.startPostponedEnterTransition()
        } else {
            nonFatalLogger.reportLifecycleNullPointer(
                lifecycle.currentState,
                thumbnailUri,
                "Activity null on onPreDraw while trying to start transition",
            )
        }
    }

    override fun showScaleDialog() {
        // The thumbnail request is enqueued before the base class shows its dialog.
        loadThumbnail()
        super.showScaleDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        thumbnailUri = arguments?.getString("thumbnailUri")
    }

    /**
     * true gives the key built from leafletId; false gives null, which clears the name.
     */
    private fun buildTransitionName(isNewTransitionName: Boolean) =
        if (isNewTransitionName) LeafletIntents.leafletOpenKey(leafletId) else null

    private fun loadThumbnail() {
        val uri = thumbnailUri ?: return

        // Memory and disk reads are allowed and the network is disabled. A URI that is not already
        // cached therefore cannot load and ends in the listener's onError.
        val request = ImageRequest.Builder(requireContext())
            .data(uri)
            .listener(resultListener)
            .target(viewHolder.imageView)
            .transformations(BlurTransformation(radius = 1))
            .memoryCachePolicy(CachePolicy.READ_ONLY)
            .diskCachePolicy(CachePolicy.READ_ONLY)
            .networkCachePolicy(CachePolicy.DISABLED)
            .build()

        SingletonImageLoader.get(requireContext()).enqueue(request)
    }

    override fun onPageVisibilityChanged(index: Int) {
        super.onPageVisibilityChanged(index)
        // The early return keeps the code from reading viewHolder before it exists.
        if (!isViewHolderInitialized()) return
        ThumbnailStates.updatePageIndex(viewHolder.imageView, index)
    }

    override fun onRefresh() = ThumbnailStates.showLoading(viewHolder.loadingImageView)

    override fun applyZoom(zoomValue: Float) {
        super.applyZoom(zoomValue)
        // Once the page is zoomed, the image view stops being a shared-element target.
        ViewCompat.setTransitionName(viewHolder.imageView, null)
        ThumbnailStates.hideLoading(viewHolder.imageView)
    }

    override fun onError() {
        // The presenter is stopped and the error state is shown. The transition name is cleared so
        // the errored image is not animated.
        super.onPresenterStop()
        ThumbnailStates.showError(viewHolder.loadingImageView)
        viewHolder.loadingImageView.reset()
        ViewCompat.setTransitionName(viewHolder.imageView, null)
    }

    override fun onPause() {
        super.onPause()
        updateTransitionName(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name is set here so that the incoming shared element can match this image view.
        updateTransitionName(true)
    }

    // A loaded thumbnail delays the transition until it has been drawn
    private val resultListener = object : ImageRequest.Listener {
        override fun onError(request: ImageRequest, result: ErrorResult) {
            // Starting the transition here keeps the postponed enter transition from waiting
            // forever when the thumbnail fails to load.
            startPostponedTransition()
            viewHolder.imageView.hide()
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            addOneShotPreDrawListener(viewHolder.imageView)
        }
    }

    companion object {
        fun newInstance(leafletPage: LeafletPage, thumbnailUri: String, index: Int) =
            LeafletFirstPageFragment().apply {
                arguments = createPageArgumentsBundle(leafletPage, index).apply {
                    // The argument is stored under the same key that onCreate reads.
                    putString("thumbnailUri", thumbnailUri)
                }
            }
    }
}
