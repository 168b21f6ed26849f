package session

import app.crashreporting2.TimeOfLastAppOpenProvider
import sessions.SessionCounter
import sessions.SessionStateUpdater

/**
 * Counts a new session on the first cold start of the splash in a process.
 */
class SessionStartHandler(
    private val sessionCounter: SessionCounter,
    private val sessionStateUpdater: SessionStateUpdater,
    private val timeOfLastAppOpenProvider: TimeOfLastAppOpenProvider
) {
    fun handleSessionStart() {
        if (sessionStateUpdater.isSessionStarted) return
        sessionCounter.increment()
        timeOfLastAppOpenProvider.saveAppOpen()
        sessionStateUpdater.update(true)
    }
}
