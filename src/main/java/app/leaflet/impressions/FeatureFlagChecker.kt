package app.leaflet.impressions

import app.featureflags.FeatureFlagsConfig

class FeatureFlagChecker(private val featureFlags: FeatureFlagsConfig) {

    /**
     * Rereads the leaflet-enter-search-gallery flag on every call; nothing is cached.
     */
    fun isFeatureEnabled(): Boolean = featureFlags.isLeafletEnterSearchGalleryEnabled()
}
