package progressrepository

import com.brarato.dortavia.challenge.database.model.ChallengeProgressQueue
import dao.ChallengeDao

/** The challenge progress queue in DortaviaDatabase, as the progress use case, provider and remover reach it. */
class ChallengeProgressQueueRepository(private val challengeProgressQueueDao: ChallengeDao) {
    suspend fun add(entry: ChallengeProgressQueue) = challengeProgressQueueDao.insert(entry)

    suspend fun getAll(): List<ChallengeProgressQueue> = challengeProgressQueueDao.getAll()

    suspend fun remove(ids: List<Long>) = challengeProgressQueueDao.deleteByIds(ids)

    suspend fun removeAll() = challengeProgressQueueDao.deleteAll()
}
