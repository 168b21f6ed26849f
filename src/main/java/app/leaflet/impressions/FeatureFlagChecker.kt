package app.leaflet.impressions

import app.featureflags.FeatureFlagsConfig

class FeatureFlagChecker(private val featureFlags: FeatureFlagsConfig) {

    /**
     * Getter rereads the flag on every access; nothing is cached.
     */
    val isFeatureEnabled: Boolean
        get() = featureFlags.isLeafletsNotificationEnabled
}
