package offers

/**
 * Starts sending to the server that the app was installed through a user's challenge link.
 */
interface ChallengeAppInstalledSenderWorkerStarter {
    fun onChallengeAppInstalled(userChallengeUuid: String)
}
