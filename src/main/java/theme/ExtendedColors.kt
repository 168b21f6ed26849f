/*
 * Holds extra ARGB colours, including a cycling list of category backgrounds. It exposes them as
 * appColors on both the Material and Material3 MaterialTheme, read from LocalExtendedColors.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The app's colours beside the Material ones, as ARGB ints, read through MaterialTheme.appColors.
 */
@Immutable
data class ExtendedColors(
    val text: Int,
    val textColor: Int,
    val textColorSecondary: Int,
    val textPrimary: Int,
    val primaryText: Int,
    val labelText: Int,
    val accent: Int,
    val surface: Int,
    val imageBackground: Int,
    val leafletBackground: Int,
    val secondaryBackground: Int,
    val selectedBackground: Int,
    private val categoryBackgrounds: List<Int>,
) {
    /**
     * The background of the category at [index]; the colours repeat when there are more
     * categories than colours.
     */
    fun categoryBackground(index: Int): Int = categoryBackgrounds[index % categoryBackgrounds.size]

    companion object {
        /**
         * There are four category colours, so categoryBackground(5) takes 5 % 4 = 1, the second. A
         * negative index gives a negative remainder and fails the list lookup.
         */
        fun light() = ExtendedColors(
            text = 0xFF212121.toInt(),
            textColor = 0xFF212121.toInt(),
            textColorSecondary = 0xFF757575.toInt(),
            textPrimary = 0xFF212121.toInt(),
            primaryText = 0xFF212121.toInt(),
            labelText = 0xFF616161.toInt(),
            accent = 0xFFFF7043.toInt(),
            surface = 0xFFFFFFFF.toInt(),
            imageBackground = 0xFF000000.toInt(),
            leafletBackground = 0xFFF5F5F5.toInt(),
            secondaryBackground = 0xFFEEEEEE.toInt(),
            selectedBackground = 0xFFE3F2FD.toInt(),
            categoryBackgrounds = listOf(0xFFE3F2FD.toInt(), 0xFFE8F5E9.toInt(), 0xFFFFF3E0.toInt(), 0xFFF3E5F5.toInt()),
        )
    }
}

/**
 * Composables with no provider above them read light().
 */
val LocalExtendedColors = staticCompositionLocalOf { ExtendedColors.light() }

val androidx.compose.material.MaterialTheme.appColors: ExtendedColors
    @Composable
    @ReadOnlyComposable
    get() = LocalExtendedColors.current

val androidx.compose.material3.MaterialTheme.appColors: ExtendedColors
    @Composable
    @ReadOnlyComposable
    get() = LocalExtendedColors.current
