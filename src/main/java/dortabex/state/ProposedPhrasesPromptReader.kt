/*
 * Reads how many times the proposed phrases prompt showed on search.
 */
package dortabex.state

interface ProposedPhrasesPromptReader {

    fun getNumberOfProposedPhrasesPromptOnSearchShowed(): Int
}
