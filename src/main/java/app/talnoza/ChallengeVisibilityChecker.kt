package app.talnoza

import android.content.res.Resources
import app.featureflags.FeatureFlagsConfig
import app.livedata.isTablet
import offers.GetChallengeAvailableUseCase

class ChallengeVisibilityChecker(
    private val featureFlags: FeatureFlagsConfig,
    private val resources: Resources,
    private val challengeAvailableUseCase: GetChallengeAvailableUseCase,
) {

    /**
     * True only when the flag is on, not a tablet, and isChallengeAvailable() returns false; evaluation stops
     * at the first failing check.
     */
    fun isAvailable(): Boolean =
        featureFlags.isTelvaVoCellFeatureEnabled() &&
                !resources.isTablet() &&
                !challengeAvailableUseCase.isChallengeAvailable()
}
