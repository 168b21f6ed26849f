/*
 * Holds the coupon screen state for one challenge and sends one-off UI events. UI input arrives
 * through onEvent and is dispatched to a coupon fetch, a non-fatal log entry or an event send. A
 * fetch sets the loading flag, calls GetChallengeCouponsUseCase with the challenge id, then writes
 * either the coupons or an ErrorMapper-mapped error into the StateFlow. Events such as opening the
 * instruction sheet or copying a code go through a Channel, so each one is handled once rather
 * than replayed like state.
 */
package app.challenge.coupons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenge.usecase.GetChallengeCouponsUseCase
import errors.ErrorMapper
import app.logging.NonFatalLogger
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChallengeCouponsViewModel @AssistedInject constructor(
    @Assisted private val challengeUuid: String,
    private val getChallengeCouponsUseCase: GetChallengeCouponsUseCase,
    private val nonFatalLogger: NonFatalLogger
) : ViewModel() {

    private val mutableState = MutableStateFlow(CouponsState())
    val state = mutableState.asStateFlow()

    /**
     * A default Channel suspends send until a collector receives. receiveAsFlow hands each event
     * to only one collector, so an event sent while nobody collects waits instead of being
     * dropped.
     */
    private val eventChannel = Channel<CouponEvent>()
    val events = eventChannel.receiveAsFlow()

    fun onEvent(event: CouponsViewEvent) {
        when (event) {
            is CouponsViewEvent.FetchCoupons -> fetchCoupons()
            is CouponsViewEvent.Failure -> nonFatalLogger.recordException(event.throwable)
            is CouponsViewEvent.InfoIconClicked -> onInfoIconClicked()
            is CouponsViewEvent.CopyClicked -> onCopyClicked(event.couponCode)
        }
    }

    /**
     * Does the same as the FetchCoupons event. Each call launches a new coroutine without
     * cancelling an earlier one, so with overlapping calls the last one to finish decides the
     * final state.
     */
    fun reload() {
        fetchCoupons()
    }

    private fun fetchCoupons() = viewModelScope.launch {
        mutableState.update { it.copy(isLoading = true) }
        getChallengeCouponsUseCase.execute(challengeUuid = challengeUuid)
            .onSuccess { response ->
                mutableState.update { it.copy(isLoading = false, coupons = response.coupons, error = null) }
            }.onFailure { throwable ->
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        error = ErrorMapper.map(throwable)
                    )
                }
            }
    }

    private fun onInfoIconClicked() = viewModelScope.launch {
        eventChannel.send(CouponEvent.OpenInstructionBottomSheet(challengeUuid))
    }

    private fun onCopyClicked(couponCode: String) = viewModelScope.launch {
        eventChannel.send(CouponEvent.CopyCouponCode(couponCode))
    }

    @AssistedFactory
    interface Factory {
        fun create(challengeUuid: String): ChallengeCouponsViewModel
    }
}
