package promptinfo

import dortabex.state.ProposedPhrasesPromptWriter

/** Counts one more proposed-phrase prompt shown on search. */
class ProposedPhrasePromptOnSearchInfoSaver(private val writer: ProposedPhrasesPromptWriter) {
    fun save() = writer.incrementNumberOfProposedPhrasesPromptOnSearchShowed()
}
