package app.consent2

import app.remoteconfig.AdInsertVersion
import app.featureflags.FeatureFlagsConfig

class FeatureFlagsProvider(private val featureFlags: FeatureFlagsConfig) {
    /**
     * Reads featureFlags.getAdInsertVersion() again on every access, with no caching.
     */
    val settings: AdInsertVersion?
        get() = featureFlags.getAdInsertVersion()
}
