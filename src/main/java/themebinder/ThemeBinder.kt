/*
 * Colours a scroll-detail sheet from one ThemeDefinition in a single call; basic sets each view's
 * colour outright, so calling it again with another theme repaints the sheet.
 */
package themebinder

import android.content.res.ColorStateList
import app.binding.ScrollDetailBinding
import theme.ThemeDefinition

/** Draws a sheet's views in the theme's colours: background, texts and buttons. */
object ThemeBinder {
    fun basic(theme: ThemeDefinition, binding: ScrollDetailBinding) {
        binding.root.setBackgroundColor(theme.backgroundColor())
        binding.titleView.setTextColor(theme.textColors().primaryTextColor())
        binding.subtitleView.setTextColor(theme.secondaryTextColor)
        // The close button takes the accent colour as its background tint, while the action button
        // takes it as its text colour.
        binding.closeButton.backgroundTintList = ColorStateList.valueOf(theme.accentColor)
        binding.actionButton.setTextColor(theme.accentColor)
    }
}
