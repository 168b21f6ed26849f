/*
 * Set on a toolbar as its hierarchy listener. It tints each child once, when the child is added,
 * and walks into any group that is added.
 */
package toolbar

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/** Tints each icon and text a toolbar gains (menu items, up button) in [iconColor]. */
class ToolbarColorHierarchyListener(private val iconColor: Int) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) = tint(child)

    override fun onChildViewRemoved(parent: View, child: View) = Unit

    private fun tint(view: View) {
        // Views that are neither images, texts nor groups are left as they are. Children added
        // later inside a nested group do not reach this listener, so they stay untinted.
        when (view) {
            is ImageView -> view.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
            is TextView -> view.setTextColor(iconColor)
            is ViewGroup -> for (i in 0 until view.childCount) tint(view.getChildAt(i))
        }
    }
}
