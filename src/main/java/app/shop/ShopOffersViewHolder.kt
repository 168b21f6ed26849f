/*
 * Exposes a shop-offers row's title and button and forwards prompt rendering to a
 * ProposedPhraseTopPromptViewHolder bound to the prompt view. Callers control the prompt through
 * this class alone: hideObservePhrase and the two phrase methods toggle the root view, then the
 * presenter fills it.
 */
package app.shop

import theme.ThemeDefinition

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.compose.runtime.State
import androidx.recyclerview.widget.RecyclerView

import app.livedata.ViewUtils

import app.search.adapter.ProposedPhraseTopPromptViewHolder

import phrases.ProposedPhrase2

import databinding.ProposedPhraseTopPromptBinding
import app.binding.ShopOffersBinding

/**
 * Wraps one prompt view. The phrase methods make it visible, while the tutorial methods leave visibility
 * unchanged.
 */
class ShopOffersViewHolder(
    binding: ShopOffersBinding,
    themeDefinition: ThemeDefinition
) : RecyclerView.ViewHolder(binding.root) {

    val titleTextView: TextView = binding.shopOffersTitleText
    val allShopsButton: Button = binding.allShopsButton
    private val rootView: FrameLayout = binding.promptView.root
    /**
     * Bound once at construction over rootView, so it and the visibility calls here act on the
     * same view, reused across each show call.
     */
    private val presenter: ProposedPhraseTopPromptViewHolder = ProposedPhraseTopPromptViewHolder(
        ProposedPhraseTopPromptBinding.bind(rootView),
        themeDefinition
    )

    fun hideObservePhrase() {
        ViewUtils.hide(rootView)
    }

    fun showWeldeLio(
        phraseName: String,
        onShowObservedClick: () -> Unit
    ) {
        // Shown before the presenter fills it, so a row previously hidden by hideObservePhrase
        // becomes visible again.
        ViewUtils.show(rootView)
        presenter.showWeldeLioPrompt(phraseName, onShowObservedClick)
    }

    fun showDortaBexTutorial(
        showState: State<Boolean>,
        onDismissOrConfirm: () -> Unit
    ) {
        // The root view stays hidden if hideObservePhrase ran last; showState is passed through
        // for the presenter to read.
        presenter.showDortaBexSearchTutorial(showState, onDismissOrConfirm)
    }

    fun showDortaBexReminderTutorial(
        showState: State<Boolean>,
        onDismissOrConfirm: () -> Unit
    ) {
        presenter.showDortaBexSearchReminderTutorial(showState, onDismissOrConfirm)
    }

    fun showObservePhrase(
        proposedPhraseWithCategories: ProposedPhrase2,
        onObserveClick: () -> Unit,
        isEnabled: Boolean
    ) {
        ViewUtils.show(rootView)
        presenter.showProposedPhrasePrompt(
            proposedPhraseWithCategories,
            onObserveClick,
            isEnabled
        )
    }
}
