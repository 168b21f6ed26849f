package challenge.storage

import storage.Modifier

interface ChallengeAvailableProvider {
    fun isChallengeAvailable(): Boolean
}

interface ChallengeAvailableSaver {
    fun saveChallengeAvailable()
}

interface ChallengeAvailableRemover {
    fun removeChallengeAvailable()
}

/**
 * Whether the server's challenge summary last named a challenge (GetChallengeSummaryUseCaseImpl
 * saves and removes it), kept in the preferences; none while nothing was saved.
 */
class ChallengeAvailablePreferences(private val modifier: Modifier) :
    ChallengeAvailableProvider, ChallengeAvailableSaver, ChallengeAvailableRemover {
    override fun isChallengeAvailable(): Boolean = modifier.getBoolean(KEY_CHALLENGE_AVAILABLE, false)

    override fun saveChallengeAvailable() = modifier.putBoolean(KEY_CHALLENGE_AVAILABLE, true)

    override fun removeChallengeAvailable() = modifier.remove(KEY_CHALLENGE_AVAILABLE)

    private companion object {
        const val KEY_CHALLENGE_AVAILABLE = "challenge_available"
    }
}
