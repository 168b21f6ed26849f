package app.location.usecase

import app.location2.LocationStateProvider
import app.location2.SavedLocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The saved content location's state, read when collected. */
internal class GetContentLocationStateFlowUseCase(private val locationStateProvider: LocationStateProvider) {
    operator fun invoke(): Flow<SavedLocationState> = flow { emit(locationStateProvider.resolveState()) }
}
