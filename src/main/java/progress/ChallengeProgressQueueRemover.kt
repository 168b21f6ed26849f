package progress

import progressrepository.ChallengeProgressQueueRepository

/** Takes sent entries, or the whole queue, out of the challenge progress queue. */
class ChallengeProgressQueueRemover(private val challengeProgressQueueRepository: ChallengeProgressQueueRepository) {
    suspend fun remove(ids: List<Long>) = challengeProgressQueueRepository.remove(ids)

    suspend fun removeProgressQueue() = challengeProgressQueueRepository.removeAll()
}
