/*
 * Counts showings of the proposed phrases prompt on search under one preference key, read and
 * incremented through two narrow interfaces.
 */
package dortabex.state

import storage.Modifier
import app.preferences2.PreferenceHelper

class ProposedPhrasesPromptState(modifier: Modifier) :
    PreferenceHelper(modifier),
    ProposedPhrasesPromptReader,
    ProposedPhrasesPromptWriter {

    // region: [[READERS]]
    override fun getNumberOfProposedPhrasesPromptOnSearchShowed(): Int = getInt("numberOfProposedPhrasesPromptOnSearchShowed", 0)
    // endregion

    // region: [[WRITERS]]
    override fun incrementNumberOfProposedPhrasesPromptOnSearchShowed() = putInt(
        "numberOfProposedPhrasesPromptOnSearchShowed",
        getNumberOfProposedPhrasesPromptOnSearchShowed().inc(),
    )

    // endregion

    private companion object
}
