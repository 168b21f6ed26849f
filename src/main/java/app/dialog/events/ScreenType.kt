package app.dialog.events

/**
 * The screen a dialog or view condition is checked on. The names are the keys of the server's
 * SCREEN conditions; UNKNOWN matches none of them.
 */
enum class ScreenType {
    UNKNOWN,
    MAIN_SCREEN,
    BRAND_SCREEN,
}
