/*
 * Puts Compose content inside a RecyclerView row. Each holder wraps a new ComposeView, and every
 * bind hands the item's phrase list and the click callback to the holder, which sets the
 * composable content.
 */
package app.productdetails.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import adapters.AdapterDelegate
import phrases.ProposedPhrase
import app.phrases.ProposedPhrasesItem
import theme.ThemeDefinition

/**
 * Renders a ProposedPhrasesItem's proposed phrases. The click listener receives the tapped
 * ProposedPhrase.
 */
class ProposedPhraseDelegate(
    private val theme: ThemeDefinition,
    private val onProposedPhraseClick: Function1<ProposedPhrase, Unit>
) : AdapterDelegate<ProposedPhrasesViewHolder, ProposedPhrasesItem> {

    override fun createViewHolder(viewGroup: ViewGroup): ProposedPhrasesViewHolder {
        return ProposedPhrasesViewHolder(
            view = ComposeView(viewGroup.context).apply {
                // The view is made here without a parent, so its layout params are set by hand:
                // full width, and height wrapped to the content.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            },
            themeDefinition = theme
        )
    }

    /**
     * Each bind replaces the view's earlier composition with the new item's phrases.
     */
    override fun bindViewHolder(
        holder: ProposedPhrasesViewHolder,
        position: Int,
        item: ProposedPhrasesItem
    ) = holder.initProposedPhrases(item.proposedPhrases, onProposedPhraseClick)
}
