package themestorage

import theme.ThemeType

/** The theme selected before the current one, to return to when a forced theme ends. */
interface ThemeStateStorage {
    fun setPreviousSelectedThemeType(previousSelectedTheme: ThemeType?)

    fun getPreviousSelectedThemeType(): ThemeType?
}
