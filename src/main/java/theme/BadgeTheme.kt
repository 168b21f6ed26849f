package theme

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView

/** A badge's colours: its background and its text. */
class BadgeTheme(val backgroundColor: Int, val textColor: Int) {
    fun applyTo(badge: View) {
        badge.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        (badge as? TextView)?.setTextColor(textColor)
    }
}
