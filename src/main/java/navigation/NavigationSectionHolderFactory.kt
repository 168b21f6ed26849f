/*
 * Builds a NavigationSectionViewHolder around a fresh ComposeView created from the parent's
 * context, and passes the theme definition through unchanged.
 */
package navigation

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import theme.ThemeDefinition

class NavigationSectionHolderFactory {

    fun createViewHolder(
        parent: ViewGroup,
        definition: ThemeDefinition
    ): NavigationSectionViewHolder {
        val context = parent.context
        val composeView = ComposeView(context)
        return NavigationSectionViewHolder(composeView, definition)
    }
}
