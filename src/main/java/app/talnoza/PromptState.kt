/*
 * Holds the prompt's flags and view count; it starts not shown, with one view.
 */
package app.talnoza

data class PromptState(
    val promptIsShown: Boolean = false,
    val promptIsAlreadyDisplayedEarlier: Boolean = false,
    val promptIsAlreadyClickedEarlier: Boolean = false,
    val numberOfPromptViewsBeforeClick: Int = 1,
)
