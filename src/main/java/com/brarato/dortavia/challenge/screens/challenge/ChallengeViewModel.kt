/*
 * Holds the launching deeplink and, once onCreate is called, resolves it into a single navigation
 * event for the screen, sent through a channel the activity collects.
 */
package com.brarato.dortavia.challenge.screens.challenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarato.dortavia.challenge.screens.challenge.ChallengeContract.ViewModelEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ChallengeViewModel @AssistedInject constructor(
    @Assisted private val challengeDeeplink: String,
    private val challengeDeeplinkResolver: DeeplinkResolver,
) : ViewModel() {

    /**
     * A rendezvous channel: send suspends until the activity collects, so an event sent before
     * collection starts is not dropped, and each event reaches one collector.
     */
    private val events = Channel<ViewModelEvent>()
    val eventFlow = events.receiveAsFlow()

    fun onCreate() {
        viewModelScope.launch {
            events.send(challengeDeeplinkResolver.resolve(challengeDeeplink))
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(challengeDeeplink: String): ChallengeViewModel
    }
}
