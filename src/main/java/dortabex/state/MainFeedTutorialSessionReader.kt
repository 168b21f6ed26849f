/*
 * Reads the DortaBex main feed tutorial session number, which may be null.
 */
package dortabex.state

interface MainFeedTutorialSessionReader {

    fun getDortaBexMainFeedTutorialSession(): Int?
}
