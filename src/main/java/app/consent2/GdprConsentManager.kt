/*
 * Records a consent decision. applyConsentDecision sets the session flag and the stored shown
 * flag, keeps the first-seen timestamp while refreshing the last-seen one, and stores the choice.
 * It then clears the sent flag, starts the sender work and resets the consent-info status to
 * Initial. Finally it tracks an accepted or rejected event, and an acceptance also triggers an
 * async update of CMP-based external parameters.
 */
package app.consent2

import app.cmp.CmpConsentInfoStatus
import app.cmp.CmpConsentInfoStatusStorage
import gdpr.GdprConsentSenderWorkStarter
import app.events.GdprAcceptedEvent
import app.events.GdprRejectedEvent
import time.TimeProvider
import analytics.AppTracker
import java.util.concurrent.TimeUnit

class GdprConsentManager internal constructor(
    private val gdprPreferences: GdprPreferences,
    private val cmpSessionStorage: CmpSessionStorage,
    private val timeProvider: TimeProvider,
    private val appTracker: AppTracker,
    private val externalServicesParametersUpdater: ExternalServicesParametersAsyncUpdater,
    private val gdprConsentSenderWorkStarter: GdprConsentSenderWorkStarter,
    private val cmpConsentInfoStatusStorage: CmpConsentInfoStatusStorage,
) {
    private val currentTimeMillis get() = timeProvider.currentTimeMillis()

    /**
     * Whole days since the first-seen timestamp, rounded down, or 0 when none is stored; for
     * example, 36 hours elapsed gives 1.
     */
    private val daysSinceConsent: Int
        get() = gdprPreferences.gdprPromptSeenTimestamp?.let {
            TimeUnit.MILLISECONDS.toDays(currentTimeMillis - it).toInt()
        } ?: 0

    private fun saveConsentTimestampIfAbsent() {
        if (gdprPreferences.gdprPromptSeenTimestamp == null) {
            gdprPreferences.saveGdprPromptSeenTimestamp(currentTimeMillis)
        }
    }

    private fun updateConsentTimestamp() {
        gdprPreferences.saveGdprPromptLastSeenTimestamp(currentTimeMillis)
    }

    private fun setGdprConsentFlag() {
        gdprPreferences.isGdprShowed = true
    }

    private fun setSessionConsentFlag() {
        cmpSessionStorage.active = true
    }

    fun applyConsentDecision(consentAccepted: Boolean) {
        setSessionConsentFlag()
        setGdprConsentFlag()
        // Only the first decision writes this timestamp, so daysSinceConsent tracked on that first
        // decision is 0.
        saveConsentTimestampIfAbsent()
        updateConsentTimestamp()
        gdprPreferences.isGdprAccepted = consentAccepted
        gdprPreferences.setConsentSent(false)
        gdprConsentSenderWorkStarter.start()
        // In ConsentStatusHolder, Initial reads as awaiting consent and allows a new consent-info
        // request.
        cmpConsentInfoStatusStorage.setStatus(CmpConsentInfoStatus.Initial)
        if (consentAccepted) {
            appTracker.track(GdprAcceptedEvent(daysSinceConsent))
            externalServicesParametersUpdater.updateCmpBasedParametersAfterApprovalAsync()
        } else {
            appTracker.track(GdprRejectedEvent(daysSinceConsent))
        }
    }
}
