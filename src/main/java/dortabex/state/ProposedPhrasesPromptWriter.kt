/*
 * Adds one to the count of proposed phrases prompt showings on search.
 */
package dortabex.state

interface ProposedPhrasesPromptWriter {

    fun incrementNumberOfProposedPhrasesPromptOnSearchShowed()
}
