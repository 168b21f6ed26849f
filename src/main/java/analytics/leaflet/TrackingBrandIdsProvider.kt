/*
 * Returns the feature-flag brand ids used for page visit tracking; a null flag value yields an
 * empty list.
 */
package analytics.leaflet

import app.featureflags.FeatureFlagsConfig

class TrackingBrandIdsProvider(
    private val featureFlags: FeatureFlagsConfig
) {
    fun getTrackingBrandIds(): List<Long> = featureFlags.getLeafletPageVisitTrackingBrands()
        .orEmpty()
}
