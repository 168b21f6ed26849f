/*
 * Loads one challenge's details into a StateFlow and turns the register click into a one-shot
 * result. reload marks loading and clears the error, then stores either the details or a mapped
 * error, keeping earlier details. For a first success the state goes from State() to loading true,
 * then to details set with loading false. Results pass through a channel, so each is delivered
 * once to one collector.
 */
package details

import analytics.AppTracker
import analytics.ChallengeIntroductionEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenge.details.GetChallengeDetailsUseCase
import app.challenge.model.ChallengeDetails
import challenge.dialog.ChallengeDialogResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import errors.ErrorMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import preferences.ChallengeUuidSaver

/**
 * The challenge's details from the server (title, header image, status, info line, terms). Its call to action hands
 * the host a register desire with the challenge's id and terms, which the register sheet takes.
 */
class ChallengeDetailsViewModel @AssistedInject constructor(
    @Assisted private val challengeUuid: String,
    private val getChallengeDetailsUseCase: GetChallengeDetailsUseCase,
    private val tracker: AppTracker,
    private val challengeUuidSaver: ChallengeUuidSaver,
) : ViewModel() {

    data class State(val details: ChallengeDetails? = null, val error: ErrorMapper? = null, val isLoading: Boolean = false)

    private val mutableState = MutableStateFlow(State())
    val state = mutableState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until the fragment collects, so the result is not lost
     * while no one listens.
     */
    private val resultChannel = Channel<ChallengeDialogResult>()
    val results = resultChannel.receiveAsFlow()

    fun reload() = viewModelScope.launch {
        mutableState.update { it.copy(isLoading = true, error = null) }
        runCatching { getChallengeDetailsUseCase.execute(challengeUuid) }
            .onSuccess { details -> mutableState.update { it.copy(details = details, isLoading = false) } }
            .onFailure { throwable -> mutableState.update { it.copy(isLoading = false, error = ErrorMapper.map(throwable)) } }
    }

    fun onRegisterClicked() {
        // Clicks before the details load are ignored, since the result needs the challenge id and
        // terms URL.
        val details = state.value.details ?: return
        tracker.track(ChallengeIntroductionEvent(ChallengeIntroductionEvent.CtaButtonClicked.REGISTRATION))
        // Sent from a coroutine because send can suspend, so the click handler returns at once.
        viewModelScope.launch { resultChannel.send(ChallengeDialogResult.RegisterDesire(details.challengeId, details.termsUrl)) }
    }

    @AssistedFactory
    interface Factory {
        fun create(challengeUuid: String): ChallengeDetailsViewModel
    }
}
