package app.consent2

import app.featureflags.FeatureFlagsConfig

class FeatureFlagChecker(
    private val featureFlags: FeatureFlagsConfig
) {
    /**
     * Reads the gallery swipe-tolerance flag on every call; nothing is cached here.
     */
    fun isFeatureEnabled(): Boolean = featureFlags.isGallerySwipeToleranceEnabled()
}
