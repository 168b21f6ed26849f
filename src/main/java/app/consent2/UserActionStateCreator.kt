/*
 * Builds a BrandUserActionState from a shop's stored interaction record and wires in a listener
 * that mutates that same record and persists it. Each change updates the in-memory ShopInteraction
 * first, then launches a save in the application scope. The caller therefore never waits for the
 * save to finish.
 */
package app.consent2

import app.database.entity.ShopInteraction
import brandinteraction.BrandInteractionRepository
import com.brarato.brarato2.model.action.BrandUserActionState
import com.brarato.brarato2.model.action.BrandUserActionStateChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserActionStateCreator(
    private val brandStateRepository: BrandInteractionRepository,
    private val applicationScope: CoroutineScope
) {
    suspend fun createActionStateForShop(shopId: Long): BrandUserActionState {
        val brandState = brandStateRepository.fetchInteractionState(shopId)
        return BrandUserActionState(
            brandState.lastOpenTimeInSeconds,
            brandState.firstFetchTime,
            brandState.lastFetchTime,
            brandState.fullySeenLeafletsCount,
            CustomBrandUserActionStateChangeListener(brandState, brandStateRepository, applicationScope),
            brandState.isFavourite,
        )
    }

    class CustomBrandUserActionStateChangeListener(
        private val interactionState: ShopInteraction,
        private val brandStateRepository: BrandInteractionRepository,
        private val applicationScope: CoroutineScope
    ) : BrandUserActionStateChangeListener {

        override fun onLastOpenTimeInSecondsChanged(lastOpenTimeInSeconds: Long) {
            interactionState.lastOpenTimeInSeconds = lastOpenTimeInSeconds
            // Passes the whole shared record, which also carries earlier changes made through this
            // listener.
            applicationScope.launch { brandStateRepository.saveInteractionState(interactionState) }
        }

        override fun onNumberOfFullySeenLeafletsIncremented() {
            // Increments the shared record in place, so repeated calls accumulate even before
            // earlier saves finish.
            interactionState.fullySeenLeafletsCount = interactionState.fullySeenLeafletsCount + 1
            applicationScope.launch { brandStateRepository.saveInteractionState(interactionState) }
        }
    }
}
