/*
 * Shows a proposed search phrase prompt at the bottom of a list. The holder's item view is a
 * ComposeView created from the parent's context. The prompt is shown by setting themed content and
 * hidden by clearing it.
 */
package app.search.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import designsystem.BrandsPicker
import phrases.ProposedPhrase
import prompts.ProposedPhraseBottomPrompt
import theme.ThemeDefinition

class ProposedPhraseBottomPromptViewHolder(viewGroup: ViewGroup, private val themeDefinition: ThemeDefinition) : RecyclerView.ViewHolder(ComposeView(viewGroup.context)) {
    fun showProposedPhraseBottomPrompt(proposedPhrase: ProposedPhrase, onClick: () -> Unit, showX: Boolean) {
        // The cast holds because the constructor passes a ComposeView as the item view.
        with(itemView as ComposeView) {
            setContent {
                BrandsPicker(themeDefinition) {
                    ProposedPhraseBottomPrompt(proposedPhrase, { onClick() }, showX)
                }
            }
        }
    }

    fun hideBottomPrompt() {
        // Replaces the prompt with empty content
        (itemView as ComposeView).setContent {}
    }
}
