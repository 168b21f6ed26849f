package register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarato.dortavia.challenge.api.model.challenge.register.UserChallengeRegisterBody
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import preferences.ChallengeUuidSaver
import progress.ChallengeProgressQueueRemover
import registration.RegisterUserInChallengeUseCase

/**
 * The register sheet's sign-up. Once the server has taken it, the challenge's uuid is stored (the
 * progress sender, the leaflet-read progress and the summary read it) and the progress queue starts
 * empty for this challenge.
 */
class ChallengeRegisterViewModel(
    private val challengeUuid: String,
    private val challengeId: Int,
    private val registerUserInChallengeUseCase: RegisterUserInChallengeUseCase,
    private val challengeUuidSaver: ChallengeUuidSaver,
    private val challengeProgressQueueRemover: ChallengeProgressQueueRemover,
) : ViewModel() {

    private val _failed = MutableStateFlow(false)
    val failed: StateFlow<Boolean> = _failed

    private val registeredChannel = Channel<Unit>()
    val registered = registeredChannel.receiveAsFlow()

    fun register(body: UserChallengeRegisterBody) {
        viewModelScope.launch {
            val registered = registerUserInChallengeUseCase.execute(challengeUuid, challengeId, body)
            if (registered) {
                challengeProgressQueueRemover.removeProgressQueue()
                challengeUuidSaver.saveChallengeUuid(challengeUuid)
            }
            _failed.value = !registered
            if (registered) registeredChannel.send(Unit)
        }
    }

    fun interface Factory {
        fun create(challengeUuid: String, challengeId: Int): ChallengeRegisterViewModel
    }
}
