/*
 * Supplies the brand IDs whose cover shows are tracked, or an empty list when the config returns
 * none.
 */
package app.leaflet.impressions

import app.featureflags.FeatureFlagsConfig

class LeafletCoverShowTrackingBrandIdsProvider(private val featureFlags: FeatureFlagsConfig) {

    fun getBrandIds() = featureFlags.getLeafletCoverShowTrackingBrands() ?: emptyList()
}
