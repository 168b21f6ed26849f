package sessions

import storage.Modifier

/**
 * The number of sessions, kept in the preferences; a new session is counted by SessionStartHandler.
 */
class SessionCounter(private val modifier: Modifier) : NumberOfSessionsProvider {
    override fun getNumberOfSessions(): Int = modifier.getInt(KEY_NUMBER_OF_SESSIONS, 0)

    fun increment() = modifier.putInt(KEY_NUMBER_OF_SESSIONS, getNumberOfSessions() + 1)

    private companion object {
        const val KEY_NUMBER_OF_SESSIONS = "numberOfSessions"
    }
}
