/*
 * Returns getRateAppDataRemoveAfterUpdateCount from feature flags unchanged, as
 * getRefreshIntervalMillis.
 */
package app.main

import app.featureflags.FeatureFlagsConfig

class ExpiryFlagProvider(private val featureFlags: FeatureFlagsConfig) {
    fun getRefreshIntervalMillis(): Long = featureFlags.getRateAppDataRemoveAfterUpdateCount()
}
