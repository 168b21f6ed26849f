package theme

import androidx.compose.ui.graphics.toArgb

/**
 * The current skin's colours as the view system reads them (ARGB ints); composables read the same
 * [AppColors] through [LocalAppColors].
 */
class ThemeDefinition(private val colors: AppColors) {
    fun backgroundColor(): Int = colors.background.toArgb()

    /**
     * Lists draw their rows on the list background with the primary text colour.
     */
    fun listTheme(): AppTheme = AppTheme(colors.listBackground, colors.text.primary)
}
