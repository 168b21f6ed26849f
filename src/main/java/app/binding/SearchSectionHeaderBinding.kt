/*
 * Inflates a search section header and exposes its single text view. The view is resolved at
 * construction, so a layout without that id makes inflate throw.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.TextView
import app.R

/** The views of a search results section header (layout search_section_header). */
class SearchSectionHeaderBinding private constructor(val root: View) {
    val sectionHeaderText: TextView = ViewCompat.requireViewById<TextView>(root, R.id.sectionHeaderText)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchSectionHeaderBinding {
            // The view is inflated against the parent to get its layout params. It is attached
            // only by the following line, and only when asked.
            val root = inflater.inflate(R.layout.search_section_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return SearchSectionHeaderBinding(root)
        }
    }
}
