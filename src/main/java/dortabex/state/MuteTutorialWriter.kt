/*
 * Records the DortaBex mute tutorial's last show time, its show count and the session it was shown
 * in.
 */
package dortabex.state

interface MuteTutorialWriter {

    fun setTimestampOfLastDortaBexMuteTutorialShown(timestamp: Long)

    fun incrementNumberOfDortaBexMuteTutorialShows()

    fun setSessionOfLastDortaBexMuteTutorialShown(session: Int)
}
