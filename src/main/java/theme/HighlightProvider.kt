package theme

/** The badge colours a row highlights its footer with; null leaves the footer as it is. */
fun interface HighlightProvider {
    fun provide(): BadgeTheme?
}
