/*
 * Turns UI clicks and register results into navigation events for the activity.
 */
package com.brarato.dortavia.challenge.screens.introduction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import registration.ChallengeRegisterResult

class ChallengeIntroductionViewModel(
    private val challengeUuid: String
) : ViewModel() {

    /**
     * A rendezvous channel: each send suspends in its own viewModelScope coroutine until a
     * collector takes it. Those pending sends are cancelled when the view model is cleared.
     */
    private val fileSourceChannel = Channel<ChallengeFileSourceEvent>()
    /**
     * receiveAsFlow hands each event to only one collector, so events are consumed once rather
     * than replayed.
     */
    val fileSourceFlow: Flow<ChallengeFileSourceEvent> = fileSourceChannel.receiveAsFlow()

    fun handleEvent(event: ChallengeIntroductionEvent) {
        when (event) {
            ChallengeIntroductionEvent.OnCtaButtonClicked -> viewModelScope.launch {
                fileSourceChannel.send(ChallengeFileSourceEvent.OpenChallengeRegisterScreen(challengeUuid = challengeUuid))
            }
            ChallengeIntroductionEvent.OnInstructionCopyClicked -> viewModelScope.launch {
                fileSourceChannel.send(ChallengeFileSourceEvent.OpenInstructionDialog)
            }
        }
    }

    fun onChallengeRegisterBottomSheetResult(result: ChallengeRegisterResult) {
        when (result) {
            // Dismissal sends nothing; only a successful registration opens the share-link dialog.
            ChallengeRegisterResult.DISMISSED -> Unit
            ChallengeRegisterResult.REGISTERED -> viewModelScope.launch {
                fileSourceChannel.send(ChallengeFileSourceEvent.OpenChallengeShareLinkScreen(challengeUuid = challengeUuid))
            }
        }
    }

    fun interface AssistedFactory {
        fun create(challengeUuid: String): ChallengeIntroductionViewModel
    }
}
