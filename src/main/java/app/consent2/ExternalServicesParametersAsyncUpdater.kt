/*
 * Runs the CMP approval side effects on the given dispatcher within the application scope, so the
 * caller returns without waiting.
 */
package app.consent2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExternalServicesParametersAsyncUpdater(
    private val externalServicesParametersUpdater: ExternalServicesParametersUpdater,
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {
    fun updateCmpBasedParametersAfterApprovalAsync() {
        // The returned Job is discarded, so failures surface only through the scope's own
        // handling.
        applicationScope.launch(dispatcher) {
            externalServicesParametersUpdater.applyCmpApproval()
        }
    }
}
