package lastcrash

/** The session and the time of the last crash; null when no crash was recorded. */
interface LastCrashTimeAndSessionProvider {
    fun getSessionSinceLastCrash(): Int?
    fun getLastCrashTimestamp(): Long?
}
