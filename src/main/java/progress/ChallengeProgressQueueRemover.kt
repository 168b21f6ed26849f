package progress

import dao.ChallengeDao

/** Takes sent entries, or the whole queue, out of the challenge progress queue. */
class ChallengeProgressQueueRemover(private val challengeDao: ChallengeDao) {
    suspend fun remove(ids: List<Long>) = challengeDao.deleteByIds(ids)

    suspend fun removeProgressQueue() = challengeDao.deleteAll()
}
