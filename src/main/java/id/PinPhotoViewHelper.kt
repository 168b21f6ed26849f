package id

import android.widget.ImageView
import com.brarato.brarato2.views.pins.PinPhotoView

/** Sets up a page's photo view: the whole page shows, centred. */
object PinPhotoViewHelper {
    fun setup(photoView: PinPhotoView) {
        photoView.scaleType = ImageView.ScaleType.FIT_CENTER
    }
}
