package highlight

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Gives the text fields within a view the theme's highlight (text selection) colour. */
class Highlighter {
    fun highlight(view: View, color: Int) {
        when (view) {
            is TextView -> view.highlightColor = color
            is ViewGroup -> (0 until view.childCount).forEach { highlight(view.getChildAt(it), color) }
        }
    }
}
