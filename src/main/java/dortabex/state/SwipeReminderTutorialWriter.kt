/*
 * Records the DortaBex swipe reminder's last show time, its show count and its last session.
 */
package dortabex.state

interface SwipeReminderTutorialWriter {

    fun setTimestampOfLastDortaBexSwipeReminderShown(timestamp: Long)

    fun incrementNumberOfDortaBexSwipeReminderShows()

    fun setSessionOfLastDortaBexSwipeReminderShown(session: Int)
}
