/*
 * Reads the profile feature flag once at construction and exposes that stored value, so later flag
 * changes are not seen.
 */
package app.profile

import app.featureflags.FeatureFlagsConfig

class ProfileFeatureState(featureFlags: FeatureFlagsConfig) {
    private val enabled = featureFlags.isProfileFeatureEnabled()

    val isFeatureEnabled: Boolean
        get() = enabled
}
