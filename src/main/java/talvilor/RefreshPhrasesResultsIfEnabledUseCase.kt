/*
 * Runs the phrases current-results refresh and suspends until it finishes, but only when the
 * feature gate reports enabled; otherwise it does nothing.
 */
package talvilor

import pelmetra.FeatureGate

class RefreshPhrasesResultsIfEnabledUseCase(
    private val dortaBexFeatureProvider: FeatureGate,
    private val refreshPhrasesCurrentResultsUseCase: RefreshPhrasesCurrentResultsUseCase,
) {
    suspend fun refreshIfFeatureEnabled() {
        val isEnabled = dortaBexFeatureProvider.isEnabled
        if (isEnabled) {
            refreshPhrasesCurrentResultsUseCase.refreshPhrasesCurrentResults().await()
        }
    }
}
