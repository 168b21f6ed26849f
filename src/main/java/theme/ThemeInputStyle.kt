package theme

import android.content.Context
import androidx.core.graphics.ColorUtils

/** The colours of a form's inputs, all from one primary colour: text, outline and cursor in it, hint and fills lighter. */
class ThemeInputStyle(context: Context, primaryColor: Int) {
    val textColor = primaryColor
    val strokeColor = primaryColor
    val accentColor = primaryColor
    val cursorColor = primaryColor
    val fieldColor = primaryColor
    val hintColor = ColorUtils.setAlphaComponent(primaryColor, 0x99)
    val highlightColor = ColorUtils.setAlphaComponent(primaryColor, 0x40)
    val fieldBackgroundColor = ColorUtils.setAlphaComponent(primaryColor, 0x14)
    val hintBackgroundColor = fieldBackgroundColor

    /** One density-independent pixel. */
    val strokeWidth = Math.round(context.resources.displayMetrics.density)
}
