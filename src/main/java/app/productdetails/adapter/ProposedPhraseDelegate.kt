package app.productdetails.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.adapter.ViewHolderDelegate
import phrases.ProposedPhrase
import app.phrases.proposed.PhraseContainer
import theme.ThemeDefinition

/**
 * Renders a PhraseContainer's proposed phrases. The click listener receives the tapped
 * ProposedPhrase.
 */
class ProposedPhraseDelegate(
    private val theme: ThemeDefinition,
    private val onProposedPhraseClick: Function1<ProposedPhrase, Unit>
) : ViewHolderDelegate<ProposedPhrasesViewHolder, PhraseContainer> {

    override fun createViewHolder(viewGroup: ViewGroup): ProposedPhrasesViewHolder {
        return ProposedPhrasesViewHolder(
            view = ComposeView(viewGroup.context).apply {
                // Spans the list width with height sized to content. Without params set here,
                // RecyclerView applies its own defaults to the ComposeView.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            },
            themeDefinition = theme
        )
    }

    override fun bindViewHolder(
        holder: ProposedPhrasesViewHolder,
        position: Int,
        item: PhraseContainer
    ) = holder.initProposedPhrases(item.proposedPhrases, onProposedPhraseClick)
}
