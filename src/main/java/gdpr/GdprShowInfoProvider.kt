package gdpr

/** Whether and when the GDPR consent prompt was shown, and whether it was answered in this session. */
interface GdprShowInfoProvider {
    fun getLastSeenTimestamp(): Long?
    fun isShowed(): Boolean
    fun isActive(): Boolean
}
