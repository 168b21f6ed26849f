package app.consent2

import app.featureflags.FeatureFlagsConfig
import gdpr.GdprDecisionProvider

class GdprFlowChecker(
    private val featureFlags: FeatureFlagsConfig,
    private val gdprDecisionProvider: GdprDecisionProvider,
    private val tcfStringProvider: SharedPreferencesConsentInfoProvider,
) {
    private fun isGdprConsentMissing() = gdprDecisionProvider.isAccepted() && tcfStringProvider.tcString == null

    /**
     * The flow is needed only when the show-CMP-if-old-GDPR-accepted flag is on, the old GDPR
     * dialog was accepted, and no TC string is held.
     */
    fun isGdprFlowRequired() = featureFlags.isCmpShowCmpIfOldGdprAccepted() && isGdprConsentMissing()
}
