/*
 * Inflates the show-all row and resolves its button and label under the FrameLayout root.
 * Construction throws if either id is missing.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.R

/** The views of the offer details' show-all row (layout offer_details_show_all). */
class ShowAllItemBinding private constructor(val root: FrameLayout) {
    val showAllButton: Button = ViewCompat.requireViewById<Button>(root, R.id.showAllButton)
    val similarProductsLabelText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.similarProductsLabelText)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ShowAllItemBinding {
            // The row is inflated against the parent without attaching. It is added only when
            // attachToParent is true and a parent exists, and the cast requires a FrameLayout
            // root.
            val root = inflater.inflate(R.layout.offer_details_show_all, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return ShowAllItemBinding(root)
        }
    }
}
