package dortabex

import app.featureflags.FeatureFlagsConfig

/** How long the observed phrases' badge data stays fresh, from the feature flags. */
class DortaBexBadgeRefreshTimeProvider(private val featureFlagsConfig: FeatureFlagsConfig) {

    fun refreshTimeInSeconds(): Long = featureFlagsConfig.getDortaBexBadgeRefreshSeconds()
}
