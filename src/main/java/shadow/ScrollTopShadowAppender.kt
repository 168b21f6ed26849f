package shadow

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

/**
 * Gives the screen's action bar a shadow while the attached scrolling view is scrolled away from
 * its top, and takes it away at the top.
 */
class ScrollTopShadowAppender @Inject constructor() {

    fun attach(view: View) {
        val actionBar = (view.context.activity() as? AppCompatActivity)?.supportActionBar ?: return
        val elevation = ELEVATION_DP * view.resources.displayMetrics.density
        actionBar.elevation = 0f
        view.setOnScrollChangeListener { v, _, _, _, _ ->
            actionBar.elevation = if (v.canScrollVertically(-1)) elevation else 0f
        }
    }

    private fun Context.activity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.activity()
        else -> null
    }

    private companion object {
        const val ELEVATION_DP = 4f
    }
}
