package leafletpageui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.livedata.ViewUtils
import com.brarato.brarato2.R
import com.brarato.brarato2.views.pins.LinkPinView
import com.brarato.brarato2.views.pins.PinPhotoView
import databinding.LeafletPageFragmentBinding
import errors.ErrorMapper
import thumbnail.LoadingImageView

/**
 * The views of one leaflet page. Loading and the error are shown one at a time. onDataSynced is kept
 * for the page's data-synced report; nothing in the page's views reports it yet.
 */
class LeafletPageViewHolder(binding: LeafletPageFragmentBinding, @Suppress("unused") private val onDataSynced: () -> Unit) {
    private val root: FrameLayout = binding.root
    private val loading: View = binding.loading
    private val errorView = binding.errorView
    val photoView: PinPhotoView = binding.photoView
    /** The page image: the photo view. */
    val pageImageView: ImageView = binding.photoView
    /** Over the page image, empty until an offer page draws its offer's mark in it. */
    val shimmerContainer: FrameLayout = binding.shimmerContainer
    val linkPinView: LinkPinView = binding.linkPinView
    val anchorView: View = binding.anchorView
    val overlayView: View = binding.overlayView
    val retryView: View = binding.retryView
    /** Under the page image: the leaflet's cached thumbnail, the shared element of the viewer's opening; the loading image. */
    val imageView: LoadingImageView = binding.thumbnailView
    val loadingImageView: LoadingImageView get() = imageView

    fun showLoading() {
        ViewUtils.show(loading)
        ViewUtils.hide(errorView)
    }

    fun hideLoading() {
        ViewUtils.hide(loading)
    }

    fun showError(errorType: ErrorMapper) {
        errorView.setElementNotExistsProblem(
            if (errorType == ErrorMapper.NETWORK) R.string.error_view_no_connection else R.string.error_view_general,
        )
        ViewUtils.show(errorView)
        ViewUtils.hide(loading)
    }

    fun hideRetry() {
        ViewUtils.hide(retryView)
    }

    fun setBottomPadding(bottomPadding: Int) {
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bottomPadding)
    }
}
