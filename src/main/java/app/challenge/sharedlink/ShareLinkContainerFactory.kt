/*
 * Builds a ContentSnackbar whose content is inflated from SnackbarLayouts.contentLayout and
 * attached to the snackbar's parent. It then resizes the snackbar view to wrap its content and
 * places it at the bottom centre.
 */
package app.challenge.sharedlink

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.livedata.SnackbarViewInflater
import layouts.SnackbarLayouts
import snackbar.Snackbar2 as ContentSnackbar

class ShareLinkContainerFactory {

    private fun createContentView(contentRoot: ConstraintLayout): View {
        return inflateView(contentRoot)
    }

    private fun inflateView(parent: ViewGroup): View = SnackbarViewInflater.inflate(
        parent = parent,
        layout = SnackbarLayouts.contentLayout,
        attachToParent = true,
    )

    /**
     * Passed as groupCallback, so the snackbar gets a callback that ignores its arguments.
     */
    private fun noOpGroupCallback(parent: ViewGroup, child: Int) = Unit

    fun createContainer(container: ViewGroup): ContentSnackbar {
        val snackbar = ContentSnackbar(
            parent = container,
            0,
            content = ::createContentView,
            groupCallback = ::noOpGroupCallback,
        )


        val view = snackbar.view
        // The cast throws if the snackbar view's layout params are not FrameLayout.LayoutParams.
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams

        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

        return snackbar
    }

}
