package encouragement

import phrases.ProposedPhrase

/** Whether a search's results come with a phrase proposed for observing. */
sealed class PhraseEncouragement {
    data class WithPhrase(val proposedPhrase: ProposedPhrase, val numberOfResults: Int) : PhraseEncouragement()

    data object None : PhraseEncouragement()
}
