/*
 * Stores the session number for the DortaBex main feed tutorial.
 */
package dortabex.state

interface MainFeedTutorialSessionWriter {

    fun setDortaBexMainFeedTutorialSession(session: Int)
}
