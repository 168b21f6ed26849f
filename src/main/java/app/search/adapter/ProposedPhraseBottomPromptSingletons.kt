package app.search.adapter

import androidx.compose.runtime.Composable

/**
 * One shared lambda instance, so callers get the same reference every time.
 */
internal object ProposedPhraseBottomPromptSingletons {
    // Composable content that draws nothing.
    val bottomPromptComposable: @Composable () -> Unit = {}
}
