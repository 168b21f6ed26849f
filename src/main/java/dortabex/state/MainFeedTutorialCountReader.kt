/*
 * Reads the stored count for the DortaBex main feed tutorial.
 */
package dortabex.state

interface MainFeedTutorialCountReader {

    fun getDortaBexMainFeedTutorialCount(): Int
}
