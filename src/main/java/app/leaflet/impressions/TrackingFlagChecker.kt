/*
 * Ties tracking to the search go-to-leaflet button flag, reread on each access.
 */
package app.leaflet.impressions

import app.featureflags.FeatureFlagsConfig

class TrackingFlagChecker(private val featureFlags: FeatureFlagsConfig) {

    val isTrackingEnabled: Boolean
        get() = featureFlags.isSearchGoToLeafletButtonVisible()
}
