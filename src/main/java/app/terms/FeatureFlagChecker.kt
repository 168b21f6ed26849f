/*
 * Reports whether terms and privacy policy propagation is enabled in the feature flags
 * configuration.
 */
package app.terms

import app.featureflags.FeatureFlagsConfig

class FeatureFlagChecker(private val featureFlags: FeatureFlagsConfig) {

    fun isFeatureEnabled(): Boolean = featureFlags.isTermsAndPrivacyPolicyPropagationEnabled()
}
