package themeadapter

import app.preferences2.ThemePreferences

/** The theme adapter ThemeAdapterModule builds on the theme preferences; no caller reads a member yet. */
class ThemeAdapter(private val preferences: ThemePreferences)
