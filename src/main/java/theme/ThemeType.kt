package theme

/**
 * The theme a user selected: one of the built-in ones or a custom (downloaded) theme by its id.
 */
sealed class ThemeType {
    sealed class BuiltIn : ThemeType() {
        data object LightTheme : BuiltIn()

        data object DarkTheme : BuiltIn()

        data object SystemTheme : BuiltIn()
    }

    data class CustomTheme(val id: Long) : ThemeType()
}
