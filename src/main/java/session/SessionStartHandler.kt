package session

import sessions.SessionCounter
import sessions.SessionStateUpdater

/**
 * Counts a new session on the first cold start of the splash in a process.
 */
class SessionStartHandler(
    private val sessionCounter: SessionCounter,
    private val sessionStateUpdater: SessionStateUpdater
) {
    fun handleSessionStart() {
        if (sessionStateUpdater.isSessionStarted) return
        sessionCounter.increment()
        sessionStateUpdater.update(true)
    }
}
