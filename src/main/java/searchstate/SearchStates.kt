package searchstate

import com.brarato.brarato.search.results.list.SearchResultsItem
import phrases.ProposedPhrase

/** Whether the loading indicator shows, and whether the list was visible when it was asked for. */
data class LoadingState(val isLoading: Boolean, val isVisible: Boolean = false)

sealed class SearchStatus {
    data object Loading : SearchStatus()
    data object Empty : SearchStatus()
    data class Error(val throwable: Throwable) : SearchStatus()
}

data class OpenDeeplinkEvent(val url: String)

data object OpenSearchGalleryEvent

/** Open the subscribe-phrase flow for this phrase. */
data class OpenSubscribePhraseFlowEvent(val phrase: String)

/** The observe button: hidden, proposing a phrase (possibly while subscribing) or showing it observed. */
sealed class PhraseSubscriptionState {
    data object Hidden : PhraseSubscriptionState()
    data class Proposed(val phrase: ProposedPhrase, val isSubscribing: Boolean = false) : PhraseSubscriptionState()
    data class AlreadyObserved(val phrase: String) : PhraseSubscriptionState()
}

/** The banner above the results that proposes observing the phrase. */
sealed class PhraseBannerState {
    data object Hidden : PhraseBannerState()
    data class Visible(val phrase: ProposedPhrase, val isSubscribing: Boolean = false) : PhraseBannerState()
}

/** The phrase was subscribed; counter comes from the subscribe flow. */
data class PhraseSubscribedEvent(val counter: Int)

data object SubscribePhraseFailedEvent

data object TutorialDismissedEvent

/** The prompt under the results: the first result and whether a phrase is proposed. */
data class ProposedPhrasePrompt(val firstResult: SearchResultsItem?, val isPhraseProposed: Boolean)
