/*
 * Reads and writes the user's selected theme type, which may be null.
 */
package themestorage

import theme.ThemeType

interface ThemeSelectionStorage {
    fun getSelectedThemeType(): ThemeType?

    fun setSelectedThemeType(themeType: ThemeType?)
}
