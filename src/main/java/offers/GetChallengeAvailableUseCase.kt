package offers

/** Whether a challenge is available to the user now. */
interface GetChallengeAvailableUseCase {
    fun isChallengeAvailable(): Boolean
}
