/*
 * Returns getShareDialogDataRemoveAfterUpdateCount from feature flags unchanged, as
 * getTimeoutMillis.
 */
package app.main

import app.featureflags.FeatureFlagsConfig

class IntervalFlagProvider(private val featureFlags: FeatureFlagsConfig) {
    fun getTimeoutMillis(): Long = featureFlags.getShareDialogDataRemoveAfterUpdateCount()
}
