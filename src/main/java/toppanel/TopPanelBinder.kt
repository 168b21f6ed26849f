/*
 * Colours the sheet views a caller passes in, taking every colour from one ThemeDefinition. The
 * caller owns the views and can call bind again to repaint them.
 */
package toppanel

import android.content.Context
import android.content.res.ColorStateList
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import theme.ThemeDefinition

/** Draws a bottom sheet and its top panel (close button, title, side button) in the current skin. */
class TopPanelBinder {
    fun bind(
        context: Context,
        theme: ThemeDefinition,
        container: LinearLayout,
        topPanelContainer: LinearLayout,
        closeButton: ImageButton,
        titleText: TextView,
        button: Button,
    ) {
        container.setBackgroundColor(theme.backgroundColor())
        // The top panel takes the background of theme.appTheme, which may differ from the theme's
        // own background set on the container.
        topPanelContainer.setBackgroundColor(theme.appTheme.backgroundColor())
        // The close icon is tinted through imageTintList, which leaves its background untouched.
        closeButton.imageTintList = ColorStateList.valueOf(theme.iconTintColor())
        titleText.setTextColor(theme.textPalette.title)
        button.setTextColor(theme.accentColor)
    }
}
