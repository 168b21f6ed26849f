/*
 * Reads how many times the DortaBex swipe reminder has been shown.
 */
package dortabex.state

interface SwipeReminderTutorialReader {

    fun getNumberOfDortaBexSwipeReminderShows(): Int
}
