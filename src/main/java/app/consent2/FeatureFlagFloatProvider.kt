/*
 * Converts the gallery swipe-tolerance flag value to a number and then to Float on each call.
 */
package app.consent2

import app.featureflags.FeatureFlagsConfig
import app.numbers.convertToNumber

class FeatureFlagFloatProvider(
    private val featureFlags: FeatureFlagsConfig
) {
    fun getFeatureFloat(): Float = convertToNumber(featureFlags.getGallerySwipeTolerance()).toFloat()
}
