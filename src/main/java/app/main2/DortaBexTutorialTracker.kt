/*
 * Records one more showing of the main feed tutorial by bumping its stored count and storing the
 * current session number and current time through three separate writers.
 */
package app.main2

import dortabex.state.MainFeedTutorialCountWriter
import dortabex.state.MainFeedTutorialSessionWriter
import dortabex.state.MainFeedTutorialTimestampWriter
import sessions.NumberOfSessionsProvider
import time.TimeProvider

class DortaBexTutorialTracker(
    private val dortaBexMainFeedTutorialCountSaver: MainFeedTutorialCountWriter,
    private val dortaBexMainFeedTutorialSessionSaver: MainFeedTutorialSessionWriter,
    private val dortaBexMainFeedTutorialTimestampSaver: MainFeedTutorialTimestampWriter,
    private val sessionsProvider: NumberOfSessionsProvider,
    private val timeProvider: TimeProvider
) {

    /**
     * Despite its name, this adds to the count rather than clearing it, while the session and
     * timestamp are overwritten with values read at call time.
     */
    fun reset() {
        dortaBexMainFeedTutorialCountSaver.incrementDortaBexMainFeedTutorialCount()
        dortaBexMainFeedTutorialSessionSaver.setDortaBexMainFeedTutorialSession(
            sessionsProvider.numberOfSessions
        )
        dortaBexMainFeedTutorialTimestampSaver.setDortaBexMainFeedTutorialTimestamp(
            timeProvider.now()
        )
    }
}
