package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.brarato.brarato2.R
import com.brarato.brarato2.views.pins.PinPhotoView

/** Binds the pin_page layout: a page image read from the device with its pins, its error and its progress views. */
class PinPageBinding private constructor(val root: View) {
    val photoView: PinPhotoView = ViewCompat.requireViewById(root, R.id.photo_view)
    val errorLayout: ErrorViewBinding = ErrorViewBinding.bind(ViewCompat.requireViewById(root, R.id.included_error_view))
    val progressLayout: FooterBinding = FooterBinding.bind(ViewCompat.requireViewById(root, R.id.included_progress_bar))

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PinPageBinding(inflater.inflate(R.layout.pin_page, parent, attachToParent))
    }
}
