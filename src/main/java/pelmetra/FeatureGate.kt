/*
 * Reads the DortaBex feature flag only on the first isEnabled access, then caches it.
 */
package pelmetra

import app.featureflags.FeatureFlagsConfig

class FeatureGate(private val featureFlags: FeatureFlagsConfig) {
    private val enabledLazy = lazy { featureFlags.isDortaBexFeatureEnabled() }

    val isEnabled: Boolean get() = enabledLazy.value
}
