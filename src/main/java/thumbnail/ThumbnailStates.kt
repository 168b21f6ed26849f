package thumbnail

import android.widget.ImageView
import extensions.hide
import extensions.show

/** The first page's thumbnail: shown while the page loads, gone once the page fails, is zoomed or is left. */
object ThumbnailStates {
    /** The thumbnail stands for the first page only. */
    fun updatePageIndex(imageView: ImageView, index: Int) {
        if (index != 0) imageView.hide()
    }

    fun showLoading(imageView: ImageView) = imageView.show()

    fun hideLoading(imageView: ImageView) = imageView.hide()

    fun showError(imageView: ImageView) = imageView.hide()
}
