package styling

import android.view.View
import androidx.compose.ui.graphics.Color

/** Fades a row's texts out for an inactive row (say a brand with no offers) and back in. */
object TextAnimations {
    private const val INACTIVE_ALPHA = 0.4f

    val colors = Colors(0xFF9E9E9E.toInt())

    fun activate(vararg views: View) = views.forEach { it.animate().alpha(1f) }

    fun deactivate(vararg views: View) = views.forEach { it.animate().alpha(INACTIVE_ALPHA) }

    /** The grey an inactive row's image is tinted with. */
    class Colors(private val tint: Int) {
        fun tint(): Color = Color(tint)
    }
}
