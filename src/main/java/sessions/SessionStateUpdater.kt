package sessions

/**
 * Whether this process has started a session yet; the application resets it at process start.
 */
class SessionStateUpdater {
    var isSessionStarted = false
        private set

    fun update(sessionStarted: Boolean) {
        isSessionStarted = sessionStarted
    }
}
