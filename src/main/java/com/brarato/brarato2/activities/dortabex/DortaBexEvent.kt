package com.brarato.brarato2.activities.dortabex

import app.dortabex.model.WeldeLio
import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity
import phrases.ProposedPhrase

/** What the observed-phrases screen reports to DortaBexViewModel.onEvent. */
sealed interface DortaBexEvent {
    data object AddPhraseClicked : DortaBexEvent
    data object AddPhraseFromEmptyClicked : DortaBexEvent
    data object MenuClicked : DortaBexEvent
    data object RemoveAllClicked : DortaBexEvent
    /** From the bottom encouragement: add favourite shops. */
    data object AddToFavourites : DortaBexEvent

    data class OpenPhraseClicked(val uuid: String, val name: String) : DortaBexEvent
    data class SwipeRemoved(val phrase: WeldeLio) : DortaBexEvent
    data class ButtonRemoved(val phrase: WeldeLio) : DortaBexEvent
    data class EditClicked(val phrase: WeldeLio) : DortaBexEvent
    data class ProposedClicked(val phrase: ProposedPhrase) : DortaBexEvent
    data class SubscribeResult(val result: SubscribePhraseFlowActivity.FlowResult) : DortaBexEvent
    data class MuteClicked(val phrase: WeldeLio) : DortaBexEvent
    data class RemoveByName(val name: String) : DortaBexEvent
    data class LongClicked(val name: String) : DortaBexEvent
}
