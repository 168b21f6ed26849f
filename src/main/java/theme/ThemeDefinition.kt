package theme

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.brarato.api.model.skin.Badge
import com.brarato.api.model.skin.ButtonStyle
import com.brarato.api.model.skin.favourites.FavoriteStyle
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

    val appColors: AppColors = AppColors.light().copy(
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

    /** The same colours for views (ARGB ints): the tint, the list header's and the newest badge's backgrounds. */
    val colors: ViewColors
        get() = ViewColors(general.tintColor, skin.list.headerStyle.bgColor, badges.badgeThemeForNewestType.backgroundColor)

    /**
     * Section headers: an icon in a circle. The default header's circle takes the tint and its icon the header
     * background; the badge header's the same from the newest badge's colours.
     */
    val defaultHeader: HeaderTheme get() = HeaderTheme(general.tintColor, skin.list.headerStyle.bgColor)

    val styles: Styles
        get() = badges.badgeThemeForNewestType.let { Styles(HeaderTheme(it.textColor, it.backgroundColor)) }

    /** The toolbar's look: the skin's navigation bar. [ToolbarStyle.background] is a new drawable at each read. */
    val toolbarStyle = ToolbarStyle()

    fun backgroundColor(): Int = general.backgroundColor.solidColor

    /** A sheet's background in the skin's colour, darkened in the night theme; its corners are shaped by the caller. */
    fun createBackground(dark: Boolean): GradientDrawable = GradientDrawable().apply {
        setColor(if (dark) androidx.core.graphics.ColorUtils.blendARGB(backgroundColor(), android.graphics.Color.BLACK, 0.6f) else backgroundColor())
    }

    /** A screen's background for [orientation] (Context.backgroundVariant); the skin has one background for both. */
    @Suppress("UNUSED_PARAMETER")
    fun createBackground(orientation: Int): Drawable = general.backgroundColor.toDrawable()

    /**
     * Lists draw their rows on the list background with the primary text colour.
     */
    fun listTheme(): AppTheme = AppTheme(appColors.listBackground, appColors.text.primary, secondaryBackground)

    /**
     * Single items (cards) draw on the card background with the primary text colour.
     */
    fun itemTheme(): AppTheme = AppTheme(skin.list.shopItemStyle.tileColor, appColors.text.primary)

    fun textColors(): TextColors = TextColors(appColors.text.primary)

    fun palette(): Palette = Palette(general.tintColor)

    fun iconTintColor(): Int = general.tintColor

    /** Rows alternate between the list background and this one. */
    val secondaryBackground: Int get() = skin.list.oddCellColor

    val divider: Int get() = general.separatorColor

    val adBackgroundColor: Int get() = skin.adStyle.backgroundColor

    /** The screen's own colours: its background and text. */
    val appTheme: AppTheme get() = AppTheme(backgroundColor(), general.textColor)

    /** Similar offers sit on cards. */
    val similarOffersTheme: AppTheme get() = itemTheme()

    val secondaryTextColor: Int get() = general.accentTextColor

    /** The skin's tint marks what stands out: accents, a highlighted phrase, the colour behind a swiped row. */
    val accentColor: Int get() = general.tintColor

    val highlightColor: Int get() = general.tintColor

    val swipeBackgroundColor: Int get() = general.tintColor

    /** Rows blend from the even cell colour to the odd one. */
    val itemGradient: Gradient get() = Gradient(skin.list.evenCellColor, skin.list.oddCellColor)

    val listColors: ListColors get() = ListColors(skin.list.evenCellColor, skin.list.oddCellColor)

    val cardColors: CardColors get() = CardColors(skin.list.shopItemStyle.tileColor, general.textColor)

    val buttonStyle: ButtonStyle get() = general.buttonStyle

    val prompts: FavoriteStyle get() = skin.favoriteStyle

    val selectMoreColor: Int get() = skin.favoriteStyle.selectMorePrompt.bgColor

    val badges: BadgeThemes get() = BadgeThemes(skin.badges)

    /** Shop rows highlight their footer in the newest badge type's colours. */
    val badgeManager: HighlightProvider get() = HighlightProvider { badges.badgeThemeForNewestType }

    /** The error view takes the list's colours, as the location screen themes it. */
    val errorViewTheme: AppTheme get() = listTheme()

    /** Ads sit on the skin's ad background with the screen's text colour. */
    val adTheme: AppTheme get() = AppTheme(adBackgroundColor, general.textColor)

    val textPalette: TextPalette get() = TextPalette(general.textColor)

    private val inputStyle = ThemeInputStyle(context, general.tintColor)

    /** Inputs are drawn in the palette's primary colour, as the forms build their ThemeInputStyle. */
    fun inputTheme(): ThemeInputStyle = inputStyle

    class ViewColors(val primary: Int, val headerBackground: Int, val badgeBackground: Int) {
        /** Outlines take the primary colour, as the form inputs' ([ThemeInputStyle.strokeColor]). */
        val strokeColor: Int get() = primary
    }

    /** [backgroundRes] is the colour the header image's background drawable is tinted with; [tint] the icon's. */
    class HeaderTheme(val backgroundRes: Int, val tint: Int)

    class Styles(val badgeTheme: HeaderTheme)

    class TextPalette(val title: Int)

    class Gradient(val startColor: Int, val endColor: Int)

    class ListColors(val evenRowColor: Int, val oddRowColor: Int)

    class CardColors(val background: Int, val content: Int)

    /** The skin's badges by type; the newest type is the highest one the skin styles. */
    class BadgeThemes(badges: List<Badge>) {
        val badgeThemeForNewestType: BadgeTheme =
            badges.maxByOrNull { it.type }?.let { BadgeTheme(it.bgColor, it.textColor) } ?: BadgeTheme(Color.Red.toArgb(), Color.White.toArgb())
    }

    inner class ToolbarStyle {
        val titleColor: Int get() = skin.navigationBar.textColor
        val iconColor: Int get() = skin.navigationBar.tintColor
        val background: Drawable get() = skin.navigationBar.backgroundColor.toDrawable()
        val backgroundSolidColor: Int get() = skin.navigationBar.backgroundColor.solidColor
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
