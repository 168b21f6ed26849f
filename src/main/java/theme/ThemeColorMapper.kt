package theme

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils

object ThemeColorMapper {
    /**
     * A filled button in the primary colour: background, then text (white or black, whichever reads
     * on it), then ripple (the text colour, faint).
     */
    fun mapButtonColors(context: Context, primaryColor: Int): Triple<Int, Int, Int> {
        val text = if (ColorUtils.calculateLuminance(primaryColor) > 0.5) Color.BLACK else Color.WHITE
        return Triple(primaryColor, text, ColorUtils.setAlphaComponent(text, 0x33))
    }
}
