package imageloading

import android.widget.ImageView
import androidx.core.view.doOnLayout
import galleryimage.GalleryImageListener

/** Defers a page image's load until its view is laid out, then hands the listener the view's size. */
class LazySizesImageLoader {
    fun load(view: ImageView, listener: GalleryImageListener) {
        view.doOnLayout { listener.onImageLayoutChanged(view, it.width, it.height) }
    }
}
