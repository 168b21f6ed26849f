/*
 * Checks ThemeTypeJsonAdapter both registered in Moshi and called directly. The tests check that
 * built-in themes read and write as lower-case name strings, that a custom theme comes back
 * unchanged from toJson followed by fromJson, and that a name the adapter does not know throws
 * IllegalArgumentException.
 */
package com.brarato.brarato2.fragments.dialogs.changetheme.utils

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import theme.ThemeType

/** The selected theme type as ThemePreferences stores it: built-in names or a custom theme's id. */
class ThemeTypeJsonAdapterTest {
    /**
     * The adapter is registered on a Moshi instance and asked for ThemeType, so the sealed type
     * reads and writes through it.
     */
    private val adapter = Moshi.Builder().add(ThemeTypeJsonAdapter()).build().adapter(ThemeType::class.java)

    @Test
    fun builtInAndCustomThemesSurviveARoundTrip() {
        assertEquals("\"system\"", adapter.toJson(ThemeType.BuiltIn.SystemTheme))
        assertEquals(ThemeType.BuiltIn.DarkTheme, adapter.fromJson("\"dark\""))
        // The custom theme's JSON form is not fixed here, only that reading back what was written
        // gives CustomTheme(42) again.
        assertEquals(ThemeType.CustomTheme(42), adapter.fromJson(adapter.toJson(ThemeType.CustomTheme(42))))
    }

    @Test
    fun anUnknownNameIsRejected() {
        // Called on the adapter itself with the bare string, without Moshi's JSON parsing.
        assertThrows(IllegalArgumentException::class.java) { ThemeTypeJsonAdapter().fromJson("blue") }
    }
}
