/*
 * Tints the circle layer of the branding logo inside this view with the theme's primary colour and
 * returns the view for chaining.
 */
package app.profile

import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import app.drawable.tint
import app.res.R
import theme.ThemeDefinition

internal fun View.applyThemeToView(themeDefinition: ThemeDefinition) = apply {
    // Throws if no view with the branding_logo id exists under this view, and the cast below
    // throws if its drawable is not a LayerDrawable.
    val exampleDrawable = requireViewById<ImageView>(R.id.branding_logo).drawable
    val exampleLayeredDrawable = exampleDrawable as LayerDrawable
    val exampleColorablePartOfDrawable = exampleLayeredDrawable.findDrawableByLayerId(
        R.id.circle_layer
    )
    val primaryColor = themeDefinition.palette().primary()
    exampleColorablePartOfDrawable.tint(primaryColor)
}
