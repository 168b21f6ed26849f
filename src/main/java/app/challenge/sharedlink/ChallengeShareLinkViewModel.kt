/*
 * Loads a challenge's shared link into a state flow and forwards share and info clicks to the
 * screen as one-time events. The screen triggers work through onEvent or reload, reads results
 * from uiState, and collects clicks from events.
 */
package app.challenge.sharedlink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import challenge.sharedlink.GetChallengeSharedLinkUseCase
import errors.ErrorMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ChallengeShareLinkViewModel(
    private val challengeUuid: String,
    private val getChallengeSharedLinkUseCase: GetChallengeSharedLinkUseCase,
) : ViewModel() {

    /**
     * Starts as Loading. Each later load resets it to Loading before the new result arrives.
     */
    private val _uiState = MutableStateFlow<ShareLinkState>(ShareLinkState.Loading)
    val uiState = _uiState.asStateFlow()

    /**
     * The channel is created with no capacity, so each send suspends its coroutine until a
     * collector of events takes the value. receiveAsFlow hands each event to only one collector.
     */
    private val eventsChannel = Channel<ShareLinkUiEvent>()
    val events = eventsChannel.receiveAsFlow()

    private fun loadChallengeSharedLink() {
        // Set before launching so the screen shows Loading at once, while the use case is still
        // running in the coroutine.
        _uiState.value = ShareLinkState.Loading
        viewModelScope.launch {
            getChallengeSharedLinkUseCase.execute(challengeUuid)
                .onSuccess {
                    _uiState.value = ShareLinkState.Success(
                        it
                    )
                }.onFailure {
                    // The state holds the ErrorMapper result, not the raw throwable.
                    _uiState.value = ShareLinkState.Error(ErrorMapper.map(it))
                }
        }
    }

    private fun onInfoButtonClick() {
        viewModelScope.launch {
            eventsChannel.send(
                ShareLinkUiEvent.InfoButton
            )
        }
    }

    private fun onShareButtonClick(url: String) {
        viewModelScope.launch {
            eventsChannel.send(
                ShareLinkUiEvent.ShareButton(url)
            )
        }
    }

    private fun onShareSectionClick(url: String) {
        viewModelScope.launch {
            eventsChannel.send(
                ShareLinkUiEvent.ShareSection(url)
            )
        }
    }

    fun onEvent(event: ChallengeShareLinkEvent) {
        when (event) {
            ChallengeShareLinkEvent.Load -> loadChallengeSharedLink()
            is ChallengeShareLinkEvent.ShareButton -> onShareButtonClick(event.url)
            is ChallengeShareLinkEvent.ShareSection -> onShareSectionClick(event.url)
            is ChallengeShareLinkEvent.InfoButton -> onInfoButtonClick()
        }
    }

    fun reload() {
        loadChallengeSharedLink()
    }

    interface ChallengeShareLinkViewModelFactory {
        fun create(challengeUuid: String): ChallengeShareLinkViewModel
    }
}
