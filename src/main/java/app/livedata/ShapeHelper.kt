package app.livedata

import android.graphics.drawable.GradientDrawable

/** Rounds a drawable's corners, each by its own radius in pixels. */
object ShapeHelper {
    fun setCornerRadii(drawable: GradientDrawable, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }
}
