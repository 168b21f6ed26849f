package crash.lastsession

import app.crashreporting2.CrashTimeAndSessionSaver
import lastcrash.LastCrashTimeAndSessionProvider
import sessions.NumberOfSessionsProvider
import time.TimeProvider

/**
 * Saves the session number and the time at which a crash of the previous run was noticed, and reads
 * them back for the dialog conditions.
 */
class LastCrashTimeAndSessionStore(
    private val lastCrashStorage: LastCrashStorage,
    private val numberOfSessionsProvider: NumberOfSessionsProvider,
    private val timeProvider: TimeProvider,
) : CrashTimeAndSessionSaver, LastCrashTimeAndSessionProvider {

    override fun save() {
        lastCrashStorage.sessionOfLastCrashStorage.set(numberOfSessionsProvider.getNumberOfSessions().toString())
        lastCrashStorage.timestampOfLastCrashStorage.set(timeProvider.now())
    }

    override fun getSessionSinceLastCrash(): Int? = lastCrashStorage.sessionOfLastCrashStorage.get()?.toIntOrNull()

    override fun getLastCrashTimestamp(): Long? = lastCrashStorage.timestampOfLastCrashStorage.get()
}
