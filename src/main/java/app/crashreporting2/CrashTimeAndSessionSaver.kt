package app.crashreporting2

/**
 * Records the time and the session of the crash that ended the previous run.
 */
interface CrashTimeAndSessionSaver {
    fun save()
}
