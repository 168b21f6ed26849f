/*
 * Derives toolbar colours and a gradient background from a NavigationBar skin and applies them to
 * a TopBarViews pair. The logo and navigation icon are tinted with the bar's tint colour, and the
 * title and subtitle take its text colour. The toolbar is made transparent, and the background
 * built at construction goes on the container, so the styled background shows behind the toolbar.
 */
package ui.topbar

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.Toolbar
import app.res.ResourceIds14
import com.brarato.api.model.skin.toolbar.NavigationBar
import ui.topbar.background.ToolbarBackgroundFactory
import ui.drawable.DrawableTinter

class ToolbarStyle(val styleId: Int, private val bar: NavigationBar) {

    val tintColor = bar.tintColor
    val navigationIconColor = tintColor
    val titleTextColor = bar.textColor
    val backgroundColor = bar.backgroundColor.getSolidColor()
    private val subtitleTextColor = bar.textColor
    /**
     * Built once at construction and reused by every applyTo call.
     */
    private val background = createBackground()

    fun applyTo(topBarViews: TopBarViews) {
        val toolbar: Toolbar = topBarViews.toolbar
        toolbar.logo = DrawableTinter.tint(toolbar.logo, navigationIconColor)
        toolbar.N(toolbar.context, ResourceIds14.toolbarTextAppearance)
        toolbar.setTitleTextColor(titleTextColor)
        toolbar.setSubtitleTextColor(subtitleTextColor)
        toolbar.navigationIcon = DrawableTinter.tint(toolbar.navigationIcon, navigationIconColor)
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        topBarViews.toolbarContainer.background = background
    }

    /**
     * Builds a fresh drawable on each call from styleId and the bar's background colour.
     */
    fun createBackground(): GradientDrawable {
        return ToolbarBackgroundFactory().create(styleId, bar.backgroundColor)
    }
}
