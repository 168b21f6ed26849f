/*
 * Stores GDPR prompt state in preferences through PreferenceHelper: the consent-sent, showed and
 * accepted flags plus two prompt timestamps. Timestamp reads treat non-positive values as absent,
 * and the last-seen timestamp falls back to the first-seen one. The showed flag defaults to
 * whether a first-seen timestamp exists, so saving only the first-seen timestamp makes both the
 * last-seen timestamp and the showed flag read as set.
 */
package app.consent2

import app.preferences2.PreferenceHelper
import storage.Modifier

class GdprPreferences(
    modifier: Modifier
) : PreferenceHelper(modifier), GdprConsentSentProvider, GdprConsentSentWriter {

    override fun setConsentSent(consentSent: Boolean) {
        putBoolean(KEY_GDPR_CONSENT_SENT, consentSent)
    }

    override fun isConsentSent(): Boolean = getBoolean(KEY_GDPR_CONSENT_SENT, false)

    val gdprPromptSeenTimestamp: Long?
        get() = getTimestampOrNull(KEY_GDPR_PROMPT_SEEN_TIMESTAMP)

    fun saveGdprPromptSeenTimestamp(timestamp: Long) {
        putLong(KEY_GDPR_PROMPT_SEEN_TIMESTAMP, timestamp)
    }

    // Falls back to the first-seen timestamp when no last-seen timestamp is stored.
    val gdprPromptLastSeenTimestamp: Long?
        get() = getTimestampOrNull(KEY_GDPR_PROMPT_LAST_SEEN_TIMESTAMP, getPromptSeenTimestampOrZero())

    fun saveGdprPromptLastSeenTimestamp(timestamp: Long) {
        putLong(KEY_GDPR_PROMPT_LAST_SEEN_TIMESTAMP, timestamp)
    }

    /**
     * Example: with no showed key but a stored seen timestamp of 500, this reads true; an explicit
     * false written later overrides it.
     */
    var isGdprShowed: Boolean
        get() = getBoolean(KEY_GDPR_SHOWED, hasPromptSeen())
        set(showed) = putBoolean(KEY_GDPR_SHOWED, showed)

    var isGdprAccepted: Boolean
        get() = getBoolean(KEY_GDPR_ACCEPTED, false)
        set(accepted) = putBoolean(KEY_GDPR_ACCEPTED, accepted)

    /**
     * Zero as the fallback makes the last-seen getter return null when neither timestamp is
     * stored.
     */
    private fun getPromptSeenTimestampOrZero(): Long = gdprPromptSeenTimestamp ?: 0L

    private fun hasPromptSeen(): Boolean = gdprPromptSeenTimestamp != null

    // Non-positive stored values are treated as missing.
    private fun getTimestampOrNull(key: String, defaultValue: Long = 0L): Long? =
        getLong(key, defaultValue).takeIf { it > 0L }

    companion object {
        private const val KEY_GDPR_CONSENT_SENT = "gdprConsentSent"
        const val KEY_GDPR_PROMPT_SEEN_TIMESTAMP = "gdprPromptSeenTimestamp"
        const val KEY_GDPR_PROMPT_LAST_SEEN_TIMESTAMP = "gdprPromptLastSeenTimestamp"
        const val KEY_GDPR_SHOWED = "gdprShowed"
        const val KEY_GDPR_ACCEPTED = "gdprAccepted"
    }
}
