/*
 * Wraps one leaflet page's view tree, whose root must be a FrameLayout, and resolves its nine
 * child views by id once, at construction. Only inflate creates it, and it adds the tree to the
 * parent itself when asked. Any id missing from the layout makes requireViewById throw while the
 * binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import com.brarato.brarato2.R
import com.brarato.brarato2.views.StandardErrorView
import com.brarato.brarato2.views.pins.LinkPinView
import com.brarato.brarato2.views.pins.PinPhotoView

/** Binds the leaflet_page_fragment layout: one leaflet page's image, pins and states. */
class LeafletPageFragmentBinding private constructor(val root: FrameLayout) {
    val photoView: PinPhotoView = ViewCompat.requireViewById(root, R.id.photo_view)
    val linkPinView: LinkPinView = ViewCompat.requireViewById(root, R.id.link_pin_view)
    val overlayView: View = ViewCompat.requireViewById(root, R.id.overlay_view)
    val retryView: ImageView = ViewCompat.requireViewById(root, R.id.retry_view)
    val loading: ProgressBar = ViewCompat.requireViewById(root, R.id.loading)
    val errorView: StandardErrorView = ViewCompat.requireViewById(root, R.id.error_view)
    val anchorView: FrameLayout = ViewCompat.requireViewById(root, R.id.anchor_view)
    val shimmerContainer: FrameLayout = ViewCompat.requireViewById(root, R.id.shimmer_container)
    val thumbnailView: thumbnail.LoadingImageView = ViewCompat.requireViewById(root, R.id.thumbnail_view)

    companion object {
        // The cast throws ClassCastException if the layout's root is not a FrameLayout. also()
        // adds the view only when attachToParent is true and parent is non-null, and it does so
        // before the constructor looks up the children.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LeafletPageFragmentBinding =
            LeafletPageFragmentBinding((inflater.inflate(R.layout.leaflet_page_fragment, parent, false) as FrameLayout).also { if (attachToParent) parent?.addView(it) })
    }
}
