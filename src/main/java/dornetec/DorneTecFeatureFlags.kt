/*
 * Reads the feature flag once, at construction, and never refreshes it.
 */
package dornetec

import app.featureflags.FeatureFlagsConfig

class DorneTecFeatureFlags(featureFlags: FeatureFlagsConfig) {
    val enabled = featureFlags.isDornetecFeatureEnabled()
}
