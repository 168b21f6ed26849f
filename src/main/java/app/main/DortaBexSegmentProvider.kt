/*
 * Exposes the DortaBex main feed segment from feature flags, read anew on each access.
 */
package app.main

import app.featureflags.FeatureFlagsConfig
import app.remoteconfig.DortaBexSegment

class DortaBexSegmentProvider(private val featureFlags: FeatureFlagsConfig) {
    val segment: DortaBexSegment
        get() = featureFlags.getDortaBexMainFeedItemSegment()
}
