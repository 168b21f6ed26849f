/*
 * Lists the three prompt outcomes: hidden, congratulations, or shown.
 */
package app.talnoza

sealed class PromptShowcase {
    data object HidePrompt : PromptShowcase()
    data object ShowCongratulations : PromptShowcase()
    data object ShowPrompt : PromptShowcase()
}
