package toolbar

import android.view.Menu
import androidx.core.view.forEach

/** Tints the icons of a menu's items with one colour. */
class MenuItemColorizer {
    fun colorize(menu: Menu, color: Int) {
        menu.forEach { item -> item.icon?.mutate()?.setTint(color) }
    }
}
