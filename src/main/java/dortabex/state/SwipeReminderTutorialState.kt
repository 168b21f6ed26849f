/*
 * Persists the DortaBex swipe reminder's show count, last show timestamp and last show session as
 * preferences behind one reader and one writer interface.
 */
package dortabex.state

import storage.Modifier
import app.preferences2.PreferenceHelper

class SwipeReminderTutorialState(modifier: Modifier) :
    PreferenceHelper(modifier),
    SwipeReminderTutorialWriter,
    SwipeReminderTutorialReader {

    // region: [[READERS]]
    override fun getNumberOfDortaBexSwipeReminderShows(): Int =
        getInt("numberOfDortaBexSwipeReminderShows", 0)
    // endregion

    // region: [[WRITERS]]
    override fun setTimestampOfLastDortaBexSwipeReminderShown(timestamp: Long) =
        putLong("timestampOfLastDortaBexSwipeReminderShown", timestamp)

    /**
     * Reads the count through its getter, which uses 0 as the default, and stores it plus one, so
     * 0 becomes 1.
     */
    override fun incrementNumberOfDortaBexSwipeReminderShows() =
        putInt("numberOfDortaBexSwipeReminderShows", getNumberOfDortaBexSwipeReminderShows().inc())

    override fun setSessionOfLastDortaBexSwipeReminderShown(session: Int) =
        putInt("sessionOfLastDortaBexSwipeReminderShown", session)
    // endregion

    private companion object
}
