package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Striped list rows: white and light grey by turns. */
object RowColors {
    fun colorAt(index: Int): Int = if (index % 2 == 0) 0xFFFFFFFF.toInt() else 0xFFF2F2F2.toInt()
}

/** The row colours the brand picker's lists take. */
val MaterialTheme.rowColors: RowColors get() = RowColors

/** The accent of checked controls. */
data class AppPalette(val accent: Color)

val LocalAppPalette = staticCompositionLocalOf { AppPalette(accent = Color(0xFFE53935)) }
