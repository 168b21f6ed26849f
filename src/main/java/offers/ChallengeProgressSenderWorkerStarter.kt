package offers

/**
 * Starts sending the queued challenge progress to the server.
 */
interface ChallengeProgressSenderWorkerStarter {
    fun scheduleProgressSend()
}
