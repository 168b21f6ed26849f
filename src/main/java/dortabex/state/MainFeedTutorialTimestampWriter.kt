/*
 * Stores the timestamp for the DortaBex main feed tutorial.
 */
package dortabex.state

interface MainFeedTutorialTimestampWriter {

    fun setDortaBexMainFeedTutorialTimestamp(timestamp: Long)
}
