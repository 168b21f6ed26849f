/*
 * Creates and binds rows for ProposedPhrasesItem. Each holder gets a new ComposeView that fills
 * the parent's width and wraps its content's height. Binding passes the item's proposedPhrases and
 * the delegate's click listener to the holder, which rebuilds its content.
 */
package app.dortabex.list

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import adapters.AdapterDelegate
import app.phrases.ProposedPhrasesItem
import phrases.ProposedPhrase
import theme.ThemeDefinition

class ProposedPhrasesDelegate(
    private val theme: ThemeDefinition,
    private val onProposedPhrasesClickListener: (proposedPhrase: ProposedPhrase) -> Unit
) : AdapterDelegate<PhrasesEncouragementViewHolder, ProposedPhrasesItem> {

    override fun createViewHolder(viewGroup: ViewGroup): PhrasesEncouragementViewHolder {
        val compose = ComposeView(viewGroup.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return PhrasesEncouragementViewHolder(compose, theme)
    }

    override fun bindViewHolder(
        itemView: PhrasesEncouragementViewHolder,
        position: Int,
        item: ProposedPhrasesItem
    ) {
        // Every row shares the same listener, and only the ProposedPhrase passed to it tells the
        // clicks apart.
        itemView.initPhrasesEncouragement(item.proposedPhrases, onProposedPhrasesClickListener)
    }
}
