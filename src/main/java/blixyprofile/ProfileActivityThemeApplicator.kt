package blixyprofile

import android.widget.TextView
import app.binding.ScreenBinding
import theme.ThemeDefinition

/** Paints the profile screen in the skin: its background, and its texts in the skin's text colour. */
class ProfileActivityThemeApplicator {
    fun apply(binding: ScreenBinding, theme: ThemeDefinition) = with(binding) {
        root.setBackgroundColor(theme.backgroundColor())
        val textColor = theme.appColors.text.primary
        listOf<TextView>(postsCount, statusText, extraText, emailText, followingCount, joinedText, linkText, locationText, noteText)
            .forEach { it.setTextColor(textColor) }
    }
}
