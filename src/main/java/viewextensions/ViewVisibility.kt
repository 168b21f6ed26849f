/*
 * Shows a view, or hides it as GONE so it takes no layout space.
 */
package viewextensions

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
