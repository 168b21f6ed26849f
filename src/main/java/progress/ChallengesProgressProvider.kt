/*
 * Reads every queued challenge progress entry from the repository in one call, suspending the
 * caller until the list is returned.
 */
package progress

import com.brarato.dortavia.challenge.database.model.ChallengeProgressQueue
import progressrepository.ChallengeProgressQueueRepository

/** The queued challenge progress entries, oldest first. */
class ChallengesProgressProvider(private val challengeProgressQueueRepository: ChallengeProgressQueueRepository) {
    suspend fun getProgress(): List<ChallengeProgressQueue> = challengeProgressQueueRepository.getAll()
}
