/*
 * Adds one to the stored DortaBex main feed tutorial count.
 */
package dortabex.state

interface MainFeedTutorialCountWriter {

    fun incrementDortaBexMainFeedTutorialCount()
}
