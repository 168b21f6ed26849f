package progress

import com.brarato.dortavia.challenge.database.model.ChallengeProgressQueue
import dao.ChallengeDao

/** The queued challenge progress entries, oldest first. */
class ChallengesProgressProvider(private val challengeDao: ChallengeDao) {
    suspend fun getProgress(): List<ChallengeProgressQueue> = challengeDao.getAll()
}
