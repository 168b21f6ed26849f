/*
 * Holds the error, progress and photo views taken from a pin page binding and switches between the
 * error and progress states. At construction the photo view gets its pin setup and a PhotoLoader,
 * which applies the bottom padding set through setPhotoBottomPadding.
 */
package leaflet.page

import android.view.View
import com.brarato.brarato2.views.StandardErrorView
import com.brarato.brarato2.views.pins.PinPhotoView
import app.livedata.ViewUtils
import id.PinPhotoViewHelper
import qd.PhotoLoader
import app.binding.PinPageBinding

class PinPageViewHolder(binding: PinPageBinding) {
    public var errorView: StandardErrorView
        private set
    public var progressView: View
        private set
    public var photoView: PinPhotoView
        private set
    private val photoLoader: PhotoLoader

    init {
        errorView = binding.errorLayout.errorView
        progressView = binding.progressLayout.progressBar
        photoView = binding.photoView
        photoLoader = PhotoLoader(photoView)
        PinPhotoViewHelper.setup(photoView)
    }

    /**
     * showError and showProgress each show one view and hide the other, so these calls never leave
     * both visible.
     */
    fun showError() {
        ViewUtils.show(errorView)
        ViewUtils.hide(progressView)
    }

    fun setPhotoBottomPadding(bottomPadding: Int) {
        photoLoader.setBottomPadding(bottomPadding)
    }

    fun showProgress() {
        ViewUtils.show(progressView)
        ViewUtils.hide(errorView)
    }
}
