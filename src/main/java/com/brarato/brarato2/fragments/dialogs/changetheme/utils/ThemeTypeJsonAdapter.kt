/*
 * Moshi adapter that stores a ThemeType as a single JSON string. The three built-in themes map to
 * fixed words, and a custom theme maps to its numeric id written in decimal.
 */
package com.brarato.brarato2.fragments.dialogs.changetheme.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import theme.ThemeType

class ThemeTypeJsonAdapter {

    companion object {
        private const val LIGHT_THEME_STRING = "light"
        private const val DARK_THEME_STRING = "dark"
        private const val SYSTEM_THEME_STRING = "system"
    }

    /**
     * Any string other than the three words must parse as a Long. For example, "42" gives
     * CustomTheme(42), while "blue" throws IllegalArgumentException.
     */
    @FromJson
    fun fromJson(json: String): ThemeType =
        when (json) {
            LIGHT_THEME_STRING -> ThemeType.BuiltIn.LightTheme
            DARK_THEME_STRING -> ThemeType.BuiltIn.DarkTheme
            SYSTEM_THEME_STRING -> ThemeType.BuiltIn.SystemTheme
            else -> ThemeType.CustomTheme(
                json.toLongOrNull() ?: throw IllegalArgumentException("Unknown theme type: $json"),
            )
        }

    /**
     * The when has no else, so adding a ThemeType subtype forces a new branch here. Custom ids
     * written as text read back through the Long branch above.
     */
    @ToJson
    fun toJson(themeType: ThemeType): String =
        when (themeType) {
            ThemeType.BuiltIn.LightTheme -> LIGHT_THEME_STRING
            ThemeType.BuiltIn.DarkTheme -> DARK_THEME_STRING
            ThemeType.BuiltIn.SystemTheme -> SYSTEM_THEME_STRING
            is ThemeType.CustomTheme -> themeType.id.toString()
        }
}
