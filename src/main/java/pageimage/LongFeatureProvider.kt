package pageimage

import app.featureflags.FeatureFlagsConfig

class LongFeatureProvider(private val featureFlags: FeatureFlagsConfig) {
  /**
   * Returns the flag config's long page fetch time (ms) unchanged.
   */
  fun getFeatureLong(): Long = featureFlags.getPageFetchLongTimeMs()
}
