package theme

/**
 * The colours one part of a screen (e.g. a list) is drawn with in the view system, as ARGB ints.
 */
class AppTheme(private val background: Int, private val text: Int) {
    fun backgroundColor(): Int = background

    fun textColor(): Int = text
}
