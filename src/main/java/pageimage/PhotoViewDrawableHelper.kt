/*
 * Swaps drawables on image views in one of two ways: it keeps a PhotoView's current zoom and pan
 * matrix, or it fades the new drawable in from transparent over 200 ms.
 */
package pageimage

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoView

internal class PhotoViewDrawableHelper {

  fun setDrawable(photoView: PhotoView, drawable: Drawable) = photoView.applyDrawableKeepingMatrix(drawable)

  fun fadeInDrawable(photoView: ImageView, drawable: Drawable) {
    // Alpha is reset first so the fade always starts from invisible, even if an earlier fade was
    // only partway done.
    photoView.alpha = 0f
    photoView.setImageDrawable(drawable)
    photoView.animate()
        .alpha(1f)
        .setDuration(FADE_IN_DURATION_MS)
  }

  // Captures the current matrix before swapping the drawable and restores it afterwards.
  private fun PhotoView.applyDrawableKeepingMatrix(drawable: Drawable) {
    val matrix = Matrix()
    getSuppMatrix(matrix)
    setImageDrawable(drawable)
    setSuppMatrix(matrix)
  }

  companion object {
    private const val FADE_IN_DURATION_MS = 200L
  }
}
