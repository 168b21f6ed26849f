/*
 * Either loading, one phrase name, a list of proposed phrase entries, or no encouragement.
 */
package app.offers

import phrases.PhraseEncouragementEntry

sealed class PhraseState {
    data object Loading : PhraseState()
    data class WeldeLio(val phraseName: String) : PhraseState()
    data class ProposedPhrases(val proposedPhrases: List<PhraseEncouragementEntry>) : PhraseState()
    data object NoEncouragement : PhraseState()
}
