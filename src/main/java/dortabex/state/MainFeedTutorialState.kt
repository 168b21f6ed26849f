/*
 * Persists the DortaBex main feed tutorial session, count and timestamp as preferences, and
 * implements five narrow reader and writer interfaces over one set of keys.
 */
package dortabex.state

import storage.Modifier
import app.preferences2.PreferenceHelper

/**
 * The session getter reads with -1 as the default and turns -1 into null. A stored 3 gives 3, and
 * an absent key gives null, so storing -1 through the setter also reads back as null.
 */
class MainFeedTutorialState(modifier: Modifier) :
    PreferenceHelper(modifier),
    MainFeedTutorialTimestampWriter,
    MainFeedTutorialSessionReader,
    MainFeedTutorialSessionWriter,
    MainFeedTutorialCountReader,
    MainFeedTutorialCountWriter {

    // region: [[READERS]]
    override fun getDortaBexMainFeedTutorialSession(): Int? = getInt("dortaBexMainFeedTutorialSession", -1)
        .takeUnless { session -> session == -1 }

    override fun getDortaBexMainFeedTutorialCount(): Int = getInt("dortaBexMainFeedTutorialCount", 0)
    // endregion

    // region: [[WRITERS]]
    override fun setDortaBexMainFeedTutorialSession(session: Int) = putInt("dortaBexMainFeedTutorialSession", session)

    override fun setDortaBexMainFeedTutorialTimestamp(timestamp: Long) = putLong("dortaBexMainFeedTutorialTimestamp", timestamp)

    /**
     * Reads the count through its getter, which uses 0 as the default, and stores it plus one, so
     * the first call stores 1.
     */
    override fun incrementDortaBexMainFeedTutorialCount() = putInt(
        "dortaBexMainFeedTutorialCount",
        getDortaBexMainFeedTutorialCount().inc(),
    )
    // endregion

    private companion object
}
