package sorttabs

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.children
import theme.ThemeDefinition

/** Colours the sort tabs by the skin: the chosen tab in the accent colour, the others in text colour. */
object SortTabsThemeApplier {
    @Suppress("UNUSED_PARAMETER")
    fun applyTheme(context: Context, sortTabs: ViewGroup, themeDefinition: ThemeDefinition) {
        val colors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(themeDefinition.accentColor, themeDefinition.textColors().primaryTextColor()),
        )
        sortTabs.setBackgroundColor(themeDefinition.listTheme().backgroundColor())
        sortTabs.children.filterIsInstance<CompoundButton>().forEach { it.setTextColor(colors) }
    }
}
