/*
 * Sets a view's minimum height to 45% of the activity window's visible frame, truncated to whole
 * pixels; for example, a 2000 px frame gives 900.
 */
package app.dialogs.common

import android.app.Activity
import android.graphics.Rect
import android.view.View

object DialogLayoutSizer {

    fun applyMinHeight(activity: Activity, layout: View) {
        val visibleRect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(visibleRect)

        val minHeight = visibleRect.height() * 0.45f
        layout.minimumHeight = minHeight.toInt()
    }

}
