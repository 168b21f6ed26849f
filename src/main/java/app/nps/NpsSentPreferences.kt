package app.nps

import app.preferences2.PreferenceHelper
import app.terms.AppVersionProvider
import storage.Modifier

/**
 * Records the sending of an NPS answer: the app version it was sent in and when. It counts as sent
 * only while the app is still at that version.
 */
class NpsSentPreferences(
    modifier: Modifier,
    private val appVersionProvider: AppVersionProvider,
) : PreferenceHelper(modifier), NpsSentStateProvider {

    override fun isNpsSent(): Boolean = getString(KEY_SENT_VERSION, null) == appVersionProvider.getVersion()

    override fun getNpsSentTimestamp(): Long? = if (contains(KEY_SENT_TIMESTAMP)) getLong(KEY_SENT_TIMESTAMP, 0L) else null

    fun markNpsSent(timestamp: Long) {
        putString(KEY_SENT_VERSION, appVersionProvider.getVersion())
        putLong(KEY_SENT_TIMESTAMP, timestamp)
    }

    private companion object {
        const val KEY_SENT_VERSION = "npsSentInVersion"
        const val KEY_SENT_TIMESTAMP = "npsSentTimestamp"
    }
}
