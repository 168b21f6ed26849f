package featureflags

import app.featureflags.FeatureFlagsConfig

/**
 * The app's feature flags at startup: load() registers the local defaults and activates the last
 * fetched values (SplashViewModel waits for it), fetch() asks for fresh ones once the app is
 * configured. Outcomes are published through RemoteConfigStatusManager.
 */
class FeatureFlagsStore(private val featureFlagsConfig: FeatureFlagsConfig) {
    fun load() = featureFlagsConfig.initialize {}

    fun fetch() = featureFlagsConfig.fetch {}
}
