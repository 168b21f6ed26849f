package theme

import androidx.compose.ui.graphics.toArgb

/**
 * The current skin's colours as the view system reads them (ARGB ints); composables read the same
 * [AppColors] through [LocalAppColors].
 */
class ThemeDefinition(val colors: AppColors) {
    fun backgroundColor(): Int = colors.background.toArgb()

    /**
     * Lists draw their rows on the list background with the primary text colour.
     */
    fun listTheme(): AppTheme = AppTheme(colors.listBackground, colors.text.primary)

    /**
     * Single items (cards) draw on the card background with the primary text colour.
     */
    fun itemTheme(): AppTheme = AppTheme(colors.cardBackground.toArgb(), colors.text.primary)

    fun textColors(): TextColors = TextColors(colors.text.primary)

    fun palette(): Palette = Palette(colors.primary.toArgb())

    class TextColors(private val primaryText: Int) {
        fun primaryTextColor(): Int = primaryText
    }

    class Palette(private val primaryColor: Int) {
        fun primary(): Int = primaryColor
    }
}
