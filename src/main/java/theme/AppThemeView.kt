package theme

/**
 * The colours one part of a screen (e.g. a list) is drawn with in the view system, as ARGB ints.
 */
class AppTheme(
    private val background: Int, private val text: Int, private val alternateBackground: Int = background,
    /** Loyalty cards: the gradient behind the card rows, their name colour, the list's header rows. */
    val gradientStartColor: Int = background, val gradientEndColor: Int = alternateBackground, val cardTextColor: Int = text,
    val headerBackgroundColor: Int = alternateBackground, val headerTextColor: Int = text,
) {
    fun backgroundColor(): Int = background

    /** List rows alternate between the primary and the secondary background. */
    fun primaryBackgroundColor(): Int = background

    fun secondaryBackgroundColor(): Int = alternateBackground

    fun textColor(): Int = text
}
