package selection

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

/** How a shop row shows that it is selected: a bold name and a full-strength logo. */
object ShopSelectionStyle {
    private const val DESELECTED_LOGO_ALPHA = 0.6f

    fun select(logo: ImageView, title: TextView) {
        logo.alpha = 1f
        title.setTypeface(null, Typeface.BOLD)
    }

    fun deselect(logo: ImageView, title: TextView) {
        logo.alpha = DESELECTED_LOGO_ALPHA
        title.setTypeface(null, Typeface.NORMAL)
    }
}
