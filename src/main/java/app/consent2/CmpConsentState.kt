/*
 * Answers GdprShowInfoProvider queries by delegating: prompt timestamp and shown flag come from
 * GdprPreferences, the active flag from session storage.
 */
package app.consent2

import gdpr.GdprShowInfoProvider

class CmpConsentState(
    private val cmpSessionStorage: CmpSessionStorage,
    private val gdprPreferences: GdprPreferences
) : GdprShowInfoProvider {

    override fun getLastSeenTimestamp(): Long? = gdprPreferences.gdprPromptLastSeenTimestamp

    override fun isShowed(): Boolean = gdprPreferences.isGdprShowed

    override fun isActive(): Boolean = cmpSessionStorage.active
}
