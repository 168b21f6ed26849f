/*
 * Records the DortaBex search reminder tutorial's count, its session and its timestamp on search.
 */
package dortabex.state

interface SearchReminderTutorialWriter {

    fun incrementDortaBexReminderTutorialOnSearchCount()

    fun setDortaBexReminderTutorialOnSearchSession(session: Int)

    fun setDortaBexReminderTutorialOnSearchTimestamp(timestamp: Long)
}
