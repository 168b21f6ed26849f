/*
 * Turns the configured rotation time from seconds into milliseconds and passes the refresh time
 * through unchanged.
 */
package dornetec

import app.featureflags.FeatureFlagsConfig

class DorneTecTimesProvider(featureFlags: FeatureFlagsConfig) {
    val intervalMillis = featureFlags.getDornetecRotationTime() * 1000L
    val startDelaySeconds = featureFlags.getDornetecRefreshTime()
}
