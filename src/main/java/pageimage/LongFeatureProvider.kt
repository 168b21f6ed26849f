package pageimage

import app.featureflags.FeatureFlagsConfig

class LongFeatureProvider(private val featureFlags: FeatureFlagsConfig) {
  /**
   * Returns the flag config's minimum interval unchanged.
   */
  fun getFeatureLong(): Long = featureFlags.getMinInterval()
}
