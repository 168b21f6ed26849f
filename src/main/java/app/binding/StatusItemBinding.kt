/*
 * Inflates a search result row for a leaflet page with a status and resolves its five views into
 * fields at construction. One of them is the ComposeView that hosts the leaflet with brand. An
 * absent id makes inflate throw.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.R

/** The views of the search results' leaflet page row with a status (layout search_item_status). */
class StatusItemBinding private constructor(val root: View) {
    val leafletWithBrand: ComposeView = ViewCompat.requireViewById<ComposeView>(root, R.id.leafletWithBrand)
    val superscription: TextView = ViewCompat.requireViewById<TextView>(root, R.id.superscription)
    val title: TextView = ViewCompat.requireViewById<TextView>(root, R.id.title)
    val statusText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.statusText)
    val badge24h: TextView = ViewCompat.requireViewById<TextView>(root, R.id.badge24h)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StatusItemBinding {
            // The parent is passed only for layout params. The next line attaches the view when
            // asked, and skips attaching when the parent is null.
            val root = inflater.inflate(R.layout.search_item_status, parent, false)
            if (attachToParent) parent?.addView(root)
            return StatusItemBinding(root)
        }
    }
}
