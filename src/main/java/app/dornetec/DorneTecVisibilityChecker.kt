package app.dornetec

import app.shops.ShopFetchInfoProvider
import dornetec.DorneTecFeatureFlags
import dornetec.DorneTecTimesProvider

/**
 * && binds tighter than ||, so dismissal only blocks the feature-flag branch, never the delay
 * branch.
 */
class DorneTecVisibilityChecker(
    private val secondsSinceEvaluator: SecondsSinceEvaluator,
    private val dorneTecTimesProvider: DorneTecTimesProvider,
    private val dorneTecFeature: DorneTecFeatureFlags,
    private val shopFetchInfoProvider: ShopFetchInfoProvider,
) {

    // Shown once the start delay has passed since the last shop fetch,
    // or while the feature is on and the banner has not been dismissed
    fun shouldShowDorneTec(wasDismissed: Boolean) =
        secondsSinceEvaluator.isWithinSeconds(
            shopFetchInfoProvider.getLastFetchTimestamp(),
            dorneTecTimesProvider.startDelaySeconds,
        ) || dorneTecFeature.enabled && !wasDismissed
}
