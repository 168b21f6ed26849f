/*
 * Deletes incentive-show records older than the configured number of days. The work is launched on
 * the given dispatcher within the application scope, and the call returns at once.
 */
package talvilor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dortabex.repository.IncentiveShowRepository
import pelmetra.FeatureGate
import app.featureflags.FeatureFlagsConfig

class RemoveExpiredProposedPhraseSearchIncentiveShowRecordsUseCase(
    private val repository: IncentiveShowRepository,
    private val featureFlagsConfig: FeatureFlagsConfig,
    private val dortaBexFeatureProvider: FeatureGate,
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {
    fun removeExpiredRecordsIfShould() {
        applicationScope.launch(dispatcher) {
            // The gate is read inside the coroutine, so its value when the coroutine runs decides
            // whether anything is deleted.
            if (dortaBexFeatureProvider.isEnabled) {
                repository.deleteOlderThanDays(featureFlagsConfig.getPhraseSearchIncentiveShowExpirationInDays())
            }
        }
    }
}
