package app.consent2

import app.featureflags.FeatureFlagsConfig
import app.cmp.GdprDecisionProvider

class GdprFlowChecker(
    private val featureFlags: FeatureFlagsConfig,
    private val gdprDecisionProvider: GdprDecisionProvider,
    private val tcfStringProvider: TcfStringProvider,
) {
    private fun isGdprConsentMissing() = gdprDecisionProvider.isGdprApplicable() && tcfStringProvider.tcString == null

    /**
     * The flow is needed only when the feature flag is visible, GDPR applies, and no TC string is
     * held.
     */
    fun isGdprFlowRequired() = featureFlags.isVisible() && isGdprConsentMissing()
}
