package sheet

import android.animation.ValueAnimator
import android.app.Dialog
import android.view.View

/** Animations of a bottom sheet as it shows. */
object BottomSheetCallbacks {
    private const val ANIMATION_MILLIS = 300L

    /** Animates from [startHeight] to [fraction] of the screen's height, handing each value to [onUpdate]. */
    fun showAnimated(dialog: Dialog, fraction: Float, startHeight: Int, onUpdate: (Float) -> Unit) {
        val target = dialog.context.resources.displayMetrics.heightPixels * fraction
        ValueAnimator.ofFloat(startHeight.toFloat(), target).apply {
            duration = ANIMATION_MILLIS
            addUpdateListener { onUpdate(it.animatedValue as Float) }
            start()
        }
    }

    /**
     * The sheet's expanded height: [maxScreenHeightPercent] of the screen's height, cut to whole rows of
     * [singleRowHeight], handed to [applyHeight].
     */
    fun setupExpandedHeight(dialog: Dialog, maxScreenHeightPercent: Float, singleRowHeight: Int, applyHeight: (Float) -> Unit) {
        val maxHeight = dialog.context.resources.displayMetrics.heightPixels * maxScreenHeightPercent
        applyHeight(if (singleRowHeight > 0) (maxHeight.toInt() / singleRowHeight * singleRowHeight).toFloat() else maxHeight)
    }

    /** Hands the sheet's height to [onHeight] now and each time its layout changes. */
    fun observeHeight(dialog: Dialog, onHeight: (Int) -> Unit) {
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> onHeight(view.height) }
        onHeight(sheet.height)
    }
}
