package app.listener

/**
 * Told when the app's current theme (skin) changes.
 */
fun interface ThemeChangeListener {
    fun onThemeChanged()
}
