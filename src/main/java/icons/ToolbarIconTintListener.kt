/*
 * Tints image views as they join a toolbar's view tree.
 */
package icons

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/** Tints every icon the toolbar adds (navigation and action icons) with [iconColor]. */
class ToolbarIconTintListener(private val iconColor: Int) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        when (child) {
            is ImageView -> child.setColorFilter(iconColor)
            is ViewGroup -> {
                // Nested groups are walked for the children they already hold, and get this
                // listener so that later additions are tinted too.
                for (i in 0 until child.childCount) onChildViewAdded(child, child.getChildAt(i))
                child.setOnHierarchyChangeListener(this)
            }
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) = Unit
}
