package events

import phrases.ProposedPhrase

/** The prompt under the search results that proposes observing the phrase. */
sealed class FooterState {
    data object Hidden : FooterState()
    data class Visible(val phrase: ProposedPhrase, val isObserved: Boolean) : FooterState()
}
