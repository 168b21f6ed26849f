/*
 * Enumerates the two built-in themes with fixed ids 1 and 2; the companion uses RO as the light
 * and fallback theme and DARK as the dark theme.
 */
package com.brarato.brarato2.services.theme

import app.res.ResourceIds13

enum class ThemeType(val id: Long, val nameRes: Int) {
    RO(id = 1L, nameRes = ResourceIds13.roName),
    DARK(id = 2L, nameRes = ResourceIds13.darkName);

    companion object {
        val LIGHT_THEME = RO
        private val DEFAULT_THEME = LIGHT_THEME
        val DARK_THEME = DARK

        fun getDarkTheme(): ThemeType = DARK_THEME

        fun getLightTheme(): ThemeType = LIGHT_THEME

        fun getFallbackTheme(): ThemeType = DEFAULT_THEME

        /**
         * True only for 2, the DARK id.
         */
        fun matchesDefaultId(themeId: Long): Boolean = themeId == getDarkTheme().id

        /**
         * Unknown ids such as 10005 fall back to RO.
         */
        fun fromId(themeId: Long): ThemeType = entries.find { it.id == themeId } ?: getFallbackTheme()
    }
}
