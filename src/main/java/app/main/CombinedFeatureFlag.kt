/*
 * Merges a feature gate and a pending deeplink check into one flag.
 */
package app.main

import app.deeplink.DeeplinkActionHandler
import pelmetra.FeatureGate

class CombinedFeatureFlag(
    private val dortaBexFeatureProvider: FeatureGate,
    private val receiptsFeature: DeeplinkActionHandler,
) {
    /**
     * Computed once, on the first isEnabled call, and never refreshed afterwards; when the gate is
     * enabled, getPending is not called.
     */
    private val enabled: Boolean by lazy {
        computeIsEnabled()
    }

    fun isEnabled() = enabled

    private fun computeIsEnabled() = dortaBexFeatureProvider.isEnabled || receiptsFeature.getPending()
}
