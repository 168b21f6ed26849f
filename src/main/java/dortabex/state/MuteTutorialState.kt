/*
 * Persists how often and when the DortaBex mute tutorial was shown, and the session of its last
 * showing, as preferences behind one reader and one writer interface.
 */
package dortabex.state

import storage.Modifier
import app.preferences2.PreferenceHelper

class MuteTutorialState(modifier: Modifier) : PreferenceHelper(modifier), MuteTutorialWriter, MuteTutorialReader {

    // region: [[READERS]]
    override fun getTimestampOfLastDortaBexMuteTutorialShown(): Long = getLong("timestampOfLastDortaBexMuteTutorialShown", 0)

    override fun getNumberOfDortaBexMuteTutorialShows(): Int = getInt("numberOfDortaBexMuteTutorialShows", 0)
    // endregion

    // region: [[WRITERS]]
    override fun setTimestampOfLastDortaBexMuteTutorialShown(timestamp: Long) = putLong(
        "timestampOfLastDortaBexMuteTutorialShown",
        timestamp,
    )

    /**
     * Reads the current count through its getter, which uses 0 as the default, and writes it back
     * plus one, so 2 becomes 3.
     */
    override fun incrementNumberOfDortaBexMuteTutorialShows() = putInt(
        "numberOfDortaBexMuteTutorialShows",
        getNumberOfDortaBexMuteTutorialShows().inc(),
    )

    override fun setSessionOfLastDortaBexMuteTutorialShown(session: Int) = putInt(
        "sessionOfLastDortaBexMuteTutorialShown",
        session,
    )

    // endregion
    private companion object
}
