/*
 * Collectors get the current state first and later changes after it, in that order.
 */
package app.location.usecase

import app.location2.LocationStateProvider
import app.location2.SavedLocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import messages.ContentLocationStateChangeMessageRepository

/** The saved content location's state, read when collected, then each state saved after it. */
internal class GetContentLocationStateFlowUseCase(
    private val locationStateProvider: LocationStateProvider,
    private val contentLocationStateChangeMessageRepository: ContentLocationStateChangeMessageRepository,
) {
    /**
     * flow {} is cold, so each collector triggers its own resolveState call.
     */
    operator fun invoke(): Flow<SavedLocationState> = flow {
        emit(locationStateProvider.resolveState())
        // emitAll suspends for as long as the message flow runs.
        emitAll(contentLocationStateChangeMessageRepository.messages)
    }
}
