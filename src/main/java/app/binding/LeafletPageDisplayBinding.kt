/*
 * Binds a LinearLayout page that includes the display toolbar and the leaflet display view. Each
 * is wrapped by its own binding, built as this object is constructed.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.res.R

/** Binds leaflet_page_display: the display toolbar above the leaflet display view. */
class LeafletPageDisplayBinding private constructor(val root: LinearLayout) {
    val includedPartialDisplayCustomToolbar = PartialDisplayCustomToolbarBinding.bind(root.requireViewById(R.id.included_partial_display_custom_toolbar))
    val includedPartialLeafletDisplayView = PartialLeafletDisplayViewBinding.bind(root.requireViewById(R.id.included_partial_leaflet_display_view))

    companion object {
        // Inflated with no parent, so the view comes back unattached for the caller to place.
        fun inflate(inflater: LayoutInflater) =
            bind(inflater.inflate(R.layout.leaflet_page_display, null, false))

        fun bind(rootView: View) = LeafletPageDisplayBinding(rootView as LinearLayout)
    }
}
