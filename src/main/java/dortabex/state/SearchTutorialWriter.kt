/*
 * Records the DortaBex search tutorial's count, session and timestamp.
 */
package dortabex.state

interface SearchTutorialWriter {

    fun incrementDortaBexTutorialOnSearchCount()

    fun setDortaBexTutorialOnSearchSession(session: Int)

    fun setDortaBexTutorialOnSearchTimestamp(timestamp: Long)
}
