/*
 * Groups the app's colours: most as Compose Color values, with text colours and four view colours
 * as ARGB ints. light() gives fixed defaults, and LocalAppColors hands them to composables that
 * have no AppTheme above them.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours the app's composables read through [LocalAppColors]. Members read as ARGB ints are
 * wrapped in Color by their callers.
 */
@Immutable
data class AppColors(
    val primary: Color,
    val secondary: Color,
    val accent: Color,
    val background: Color,
    val cardBackground: Color,
    val highlight: Color,
    val title: Color,
    val sectionTitle: Color,
    val primaryText: Color,
    val textOnAccent: Color,
    val onPrimary: Color,
    val badgeBackground: Color,
    val onBadge: Color,
    val counterBackground: Color,
    val logoBackground: Color,
    val mutedIndicatorBackground: Color,
    val mutedIndicatorIcon: Color,
    val buttonLoadingBackground: Color,
    val buttonSavedBackground: Color,
    val buttonSavedContent: Color,
    val error: Color,
    val text: TextColors,
    val bottomSheetBackground: Int,
    val listBackground: Int,
    val pageNumberBackground: Int,
    val shadow: Int,
) {
    /**
     * Text colours as ARGB ints.
     */
    @Immutable
    data class TextColors(val primary: Int, val secondary: Int)

    companion object {
        /**
         * Hex literals above 0x7FFFFFFF are Long in Kotlin, so the int fields call toInt(). For
         * example, 0xFFFFFFFF becomes -1, which is opaque white; 0x33000000 already fits an Int
         * and needs no conversion.
         */
        fun light() = AppColors(
            primary = Color(0xFF1E88E5),
            secondary = Color(0xFF26A69A),
            accent = Color(0xFFFF7043),
            background = Color(0xFFFFFFFF),
            cardBackground = Color(0xFFF5F5F5),
            highlight = Color(0xFFFFF59D),
            title = Color(0xFF212121),
            sectionTitle = Color(0xFF616161),
            primaryText = Color(0xFF212121),
            textOnAccent = Color(0xFFFFFFFF),
            onPrimary = Color(0xFFFFFFFF),
            badgeBackground = Color(0xFFE53935),
            onBadge = Color(0xFFFFFFFF),
            counterBackground = Color(0xFF1E88E5),
            logoBackground = Color(0xFFFFFFFF),
            mutedIndicatorBackground = Color(0xFFEEEEEE),
            mutedIndicatorIcon = Color(0xFF9E9E9E),
            buttonLoadingBackground = Color(0xFFBDBDBD),
            buttonSavedBackground = Color(0xFF43A047),
            buttonSavedContent = Color(0xFFFFFFFF),
            error = Color(0xFFD32F2F),
            text = TextColors(primary = 0xFF212121.toInt(), secondary = 0xFF757575.toInt()),
            bottomSheetBackground = 0xFFFFFFFF.toInt(),
            listBackground = 0xFFF5F5F5.toInt(),
            pageNumberBackground = 0x99000000.toInt(),
            shadow = 0x33000000,
        )
    }
}

/**
 * A static local: giving it a new value recomposes all content under the provider, not only the
 * readers. The lambda runs only when nothing provides a value.
 */
val LocalAppColors = staticCompositionLocalOf { AppColors.light() }
