package app.consent2

import app.featureflags.FeatureFlagsConfig

class FeatureFlagReader(private val featureFlags: FeatureFlagsConfig) {

    /**
     * Passes the config's gallery ad-inserts fetch timeout (ms) through unchanged, with no caching or default.
     */
    fun getFeatureValue(): Long = featureFlags.getFetchGalleryAdInsertsTimeoutMs()
}
