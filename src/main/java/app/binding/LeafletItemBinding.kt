/*
 * Holds a search result row's title, subtitle and compose view, inflated from search_item_leaflet.
 * The properties are resolved with requireViewById during construction, so a row missing any of
 * the three ids fails to build with an exception instead of holding nulls.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.R

/** The views of the search results' leaflet page row (layout search_item_leaflet). */
class LeafletItemBinding private constructor(val root: View) {
    val title: TextView = ViewCompat.requireViewById<TextView>(root, R.id.title)
    val subtitle: TextView = ViewCompat.requireViewById<TextView>(root, R.id.subtitle)
    val leafletWithBrandComposeView: ComposeView = ViewCompat.requireViewById<ComposeView>(root, R.id.leafletWithBrandComposeView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LeafletItemBinding {
            val root = inflater.inflate(R.layout.search_item_leaflet, parent, false)
            // A null parent skips the add silently.
            if (attachToParent) parent?.addView(root)
            return LeafletItemBinding(root)
        }
    }
}
