/*
 * Inflates search_item_badge and looks up its six views eagerly while the binding is constructed,
 * so a missing or mistyped view fails at inflation rather than on first use.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.R

/** The views of the search results' recommended row (layout search_item_badge). */
class BadgeItemBinding private constructor(val root: View) {
    /**
     * requireViewById searches the root as well as its children, and throws
     * IllegalArgumentException when no view has the id.
     */
    val price: TextView = ViewCompat.requireViewById<TextView>(root, R.id.price)
    val title: TextView = ViewCompat.requireViewById<TextView>(root, R.id.title)
    val subtitle: TextView = ViewCompat.requireViewById<TextView>(root, R.id.subtitle)
    val buttonAdd: Button = ViewCompat.requireViewById<Button>(root, R.id.buttonAdd)
    val thumbnail: ComposeView = ViewCompat.requireViewById<ComposeView>(root, R.id.thumbnail)
    val recommended: TextView = ViewCompat.requireViewById<TextView>(root, R.id.recommended)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BadgeItemBinding {
            // Inflated unattached, so the parent still supplies layout params; with attachToParent
            // true and a null parent, nothing is added.
            val root = inflater.inflate(R.layout.search_item_badge, parent, false)
            if (attachToParent) parent?.addView(root)
            return BadgeItemBinding(root)
        }
    }
}
