/*
 * Reads the location feature flag once, at construction, and keeps that value.
 */
package location.prefs

import app.featureflags.FeatureFlagsConfig

class CachedFeatureFlags(featureFlags: FeatureFlagsConfig) {
    val enabled = featureFlags.isLocationFeatureEnabled()
}
