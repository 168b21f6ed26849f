package visibility

import android.view.View
import androidx.compose.ui.graphics.ColorMatrix

/** Shows and hides views, and the colour matrix that greys out a logo. */
object ViewVisibilityUtils {
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    fun showViews(vararg views: View) = views.forEach(::showView)

    fun hideViews(vararg views: View) = views.forEach(::hideView)

    /** No saturation: the image in shades of grey. */
    fun colorMatrix(): ColorMatrix = ColorMatrix().apply { setToSaturation(0f) }
}
