package screen

/**
 * Whether the main screen was opened from a notification: set on each start or new intent and
 * cleared when the screen pauses.
 */
object ScreenKeeper {
    var isEnabled = false
        private set

    fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }
}
