/*
 * Inflates search_item_brand and looks up its four views while the binding is constructed, so a
 * missing id throws IllegalArgumentException during inflation.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.R

/** The views of the search results' brand row (layout search_item_brand). */
class BrandItemBinding private constructor(val root: View) {
    val thumbnail: ComposeView = ViewCompat.requireViewById<ComposeView>(root, R.id.thumbnail)
    val title: TextView = ViewCompat.requireViewById<TextView>(root, R.id.title)
    val subtitle: TextView = ViewCompat.requireViewById<TextView>(root, R.id.subtitle)
    val favouriteComposeView: ComposeView = ViewCompat.requireViewById<ComposeView>(root, R.id.favouriteComposeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BrandItemBinding {
            val root = inflater.inflate(R.layout.search_item_brand, parent, false)
            // Because of the ?. call, a null parent with attachToParent true adds nothing, and the
            // row is returned unattached.
            if (attachToParent) parent?.addView(root)
            return BrandItemBinding(root)
        }
    }
}
