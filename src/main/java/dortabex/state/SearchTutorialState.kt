/*
 * Persists two separate sets of keys, one for the DortaBex tutorial on search and one for its
 * reminder, each with a session, a count and a timestamp. One instance serves all four reader and
 * writer interfaces. The reminder's keys contain the word Reminder, so writing one tutorial's
 * values never touches the other's.
 */
package dortabex.state

import storage.Modifier
import app.preferences2.PreferenceHelper

/**
 * The tutorial session getter turns the -1 default into null. An absent key and a stored -1 both
 * read as null, while any other value, such as 2, is returned as it is.
 */
class SearchTutorialState(modifier: Modifier) :
    PreferenceHelper(modifier),
    SearchTutorialReader,
    SearchTutorialWriter,
    SearchReminderTutorialReader,
    SearchReminderTutorialWriter {

    // region: [[READERS]]
    override fun getDortaBexTutorialOnSearchSession(): Int? =
        getInt("dortaBexTutorialOnSearchSession", -1)
            .takeUnless { session -> session == -1 }

    override fun getDortaBexTutorialOnSearchCount(): Int =
        getInt("dortaBexTutorialOnSearchCount", 0)

    override fun getDortaBexReminderTutorialOnSearchTimestamp(): Long =
        getLong("dortaBexReminderTutorialOnSearchTimestamp", 0)

    override fun getDortaBexReminderTutorialOnSearchCount(): Int =
        getInt("dortaBexReminderTutorialOnSearchCount", 0)
    // endregion

    // region: [[WRITERS]]
    override fun setDortaBexTutorialOnSearchSession(session: Int) =
        putInt("dortaBexTutorialOnSearchSession", session)

    override fun setDortaBexTutorialOnSearchTimestamp(timestamp: Long) =
        putLong("dortaBexTutorialOnSearchTimestamp", timestamp)

    /**
     * Both increment methods read their own count and store it plus one; a count never written
     * reads as 0, so the first call stores 1.
     */
    override fun incrementDortaBexTutorialOnSearchCount() =
        putInt("dortaBexTutorialOnSearchCount", getDortaBexTutorialOnSearchCount().inc())

    override fun setDortaBexReminderTutorialOnSearchSession(session: Int) =
        putInt("dortaBexReminderTutorialOnSearchSession", session)

    override fun setDortaBexReminderTutorialOnSearchTimestamp(timestamp: Long) =
        putLong("dortaBexReminderTutorialOnSearchTimestamp", timestamp)

    override fun incrementDortaBexReminderTutorialOnSearchCount() =
        putInt("dortaBexReminderTutorialOnSearchCount", getDortaBexReminderTutorialOnSearchCount().inc())
    // endregion

    private companion object
}
