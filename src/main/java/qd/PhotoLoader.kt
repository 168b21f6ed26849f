package qd

import androidx.core.view.updatePadding
import com.brarato.brarato2.views.pins.PinPhotoView

/** Keeps the bottom of a page's photo view free by the given amount in pixels (the page's bottom padding argument). */
class PhotoLoader(private val photoView: PinPhotoView) {
    fun setBottomPadding(bottomPadding: Int) = photoView.updatePadding(bottom = bottomPadding)
}
