/*
 * Tints any Drawable with one color in a single call, going through DrawableCompat.setTint.
 */
package app.drawable

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tint(color: Int) = DrawableCompat.setTint(this, color)
