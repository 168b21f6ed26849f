package scroll

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/** Shows [shadow] while the list is scrolled away from its top, hides it at the top. */
class ScrollShadowDecoration(private val shadow: android.view.View) : RecyclerView.ItemDecoration() {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        shadow.alpha = if (parent.canScrollVertically(-1)) 1f else 0f
    }
}
