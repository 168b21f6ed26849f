package menutint

import android.view.Menu
import androidx.core.graphics.drawable.DrawableCompat
import javax.inject.Inject

/** Tints the icons of a menu's items with one color. */
class MenuItemIconTintApplicator @Inject constructor() {
    fun applyTint(menu: Menu, color: Int) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.icon?.let { item.icon = DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTint(this, color) } }
        }
    }
}
