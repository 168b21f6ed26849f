package databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import app.R

/**
 * Binds the search_proposed_phrase_prompt layout: the phrase prompt and, over it, the tutorial
 * popups of the search results.
 */
class ProposedPhraseTopPromptBinding private constructor(val root: View) {
    val promptView: ComposeView = ViewCompat.requireViewById<ComposeView>(root, R.id.promptView)
    val tutorialView: ComposeView = ViewCompat.requireViewById<ComposeView>(root, R.id.tutorialView)

    companion object {
        fun bind(view: View): ProposedPhraseTopPromptBinding = ProposedPhraseTopPromptBinding(view)
    }
}
