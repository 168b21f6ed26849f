package galleryimage

import android.widget.ImageView

/** Hears when a gallery page's image view has been laid out, with its size in pixels. */
interface GalleryImageListener {
    fun onImageLayoutChanged(view: ImageView, width: Int, height: Int)
}
