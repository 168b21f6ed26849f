/*
 * Sealed set of four actions, so a when over them is exhaustive; two carry data, either the phrase
 * that was clicked or a nullable flow result.
 */
package brarato.productdialog

import com.brarato.brarato2.activities.dortabex.add.SubscribePhraseFlowActivity.FlowResult
import phrases.ProposedPhrase

sealed interface SubscribePhraseAction {
    data object OnReturnClicked : SubscribePhraseAction
    data class OnProposedPhraseClicked(val proposedPhrase: ProposedPhrase) : SubscribePhraseAction
    data class OnSubscribePhraseFlowResult(val result: FlowResult?) : SubscribePhraseAction
    data object OnShowObservedClicked : SubscribePhraseAction
}
