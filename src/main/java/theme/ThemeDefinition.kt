package theme

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.compose.ui.graphics.Color
import com.brarato.api.model.skin.ColorUtils
import com.brarato.api.model.skin.Skin
import com.brarato.api.model.skin.background.BackgroundColor

/**
 * The current skin's colours as the view system reads them (ARGB ints); composables read the same
 * colours as [AppColors] through [LocalAppColors]. Built for the screen's orientation when the theme
 * is provided.
 */
class ThemeDefinition(context: Context, val orientation: Int, val skin: Skin) {
    private val general = skin.general
    private val screenWidth = context.resources.displayMetrics.widthPixels

    val colors: AppColors = AppColors.light().copy(
        primary = Color(general.tintColor),
        secondary = Color(skin.navigationBar.tintColor),
        background = Color(general.backgroundColor.solidColor),
        cardBackground = Color(skin.list.shopItemStyle.tileColor),
        title = Color(general.textColor),
        sectionTitle = Color(skin.list.headerStyle.textColor),
        primaryText = Color(general.textColor),
        textOnAccent = Color(general.buttonStyle.textColor),
        onPrimary = Color(skin.navigationBar.textColor),
        counterBackground = Color(general.tintColor),
        logoBackground = Color(skin.list.shopItemStyle.tileColor),
        text = AppColors.TextColors(primary = general.textColor, secondary = general.accentTextColor),
        bottomSheetBackground = skin.menuStyle.backgroundColor,
        listBackground = skin.list.evenCellColor,
    )

    /** The toolbar's look: the skin's navigation bar. [ToolbarStyle.background] is a new drawable at each read. */
    val toolbarStyle = ToolbarStyle()

    fun backgroundColor(): Int = general.backgroundColor.solidColor

    /**
     * Lists draw their rows on the list background with the primary text colour.
     */
    fun listTheme(): AppTheme = AppTheme(colors.listBackground, colors.text.primary)

    /**
     * Single items (cards) draw on the card background with the primary text colour.
     */
    fun itemTheme(): AppTheme = AppTheme(skin.list.shopItemStyle.tileColor, colors.text.primary)

    fun textColors(): TextColors = TextColors(colors.text.primary)

    fun palette(): Palette = Palette(general.tintColor)

    fun iconTintColor(): Int = general.tintColor

    /** Rows alternate between the list background and this one. */
    val secondaryBackground: Int get() = skin.list.oddCellColor

    val divider: Int get() = general.separatorColor

    val adBackgroundColor: Int get() = skin.adStyle.backgroundColor

    inner class ToolbarStyle {
        val titleColor: Int get() = skin.navigationBar.textColor
        val iconColor: Int get() = skin.navigationBar.tintColor
        val background: Drawable get() = skin.navigationBar.backgroundColor.toDrawable()
        val backgroundWidth: Int get() = screenWidth
    }

    class TextColors(private val primaryText: Int) {
        fun primaryTextColor(): Int = primaryText
    }

    class Palette(private val primaryColor: Int) {
        fun primary(): Int = primaryColor
    }

    private fun BackgroundColor.toDrawable(): Drawable {
        val properties = gradient?.properties ?: return ColorDrawable(solidColor)
        val direction =
            if (properties.vertical == true) GradientDrawable.Orientation.TOP_BOTTOM else GradientDrawable.Orientation.LEFT_RIGHT
        val start = properties.startColorHex?.let { ColorUtils.parseColorSafely(it, solidColor) } ?: solidColor
        val end = properties.endColorHex?.let { ColorUtils.parseColorSafely(it, solidColor) } ?: solidColor
        return GradientDrawable(direction, intArrayOf(start, end))
    }
}
