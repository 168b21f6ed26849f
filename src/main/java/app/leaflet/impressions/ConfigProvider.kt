/*
 * Returns the search hint animation variant from the feature flags config on each call.
 */
package app.leaflet.impressions

import app.featureflags.FeatureFlagsConfig
import app.remoteconfig.SearchHintAnimation

class ConfigProvider(private val featureFlags: FeatureFlagsConfig) {

    fun getConfig(): SearchHintAnimation = featureFlags.getSearchHintVariant()
}
