/*
 * Parses a colour string via Color.parseColor, returning defaultColor (black by default) when
 * parsing throws IllegalArgumentException.
 */
package com.brarato.api.model.skin

import android.graphics.Color

object ColorUtils {
    fun parseColorSafely(color: String, defaultColor: Int = Color.BLACK): Int {
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            return defaultColor
        }
    }
}
