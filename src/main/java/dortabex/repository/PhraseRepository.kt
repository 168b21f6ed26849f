/*
 * Passes phrase queries, deletions and the observed list straight through to PhraseDao, and stamps
 * the current time from TimeProvider onto phrases on some writes. Callers pick savePhrase or
 * updatePhraseTimestamp to refresh lastUpdateTimeInMillis, or updatePhrase to keep it.
 */
package dortabex.repository

import app.dortabex.data.PhraseDao
import app.dortabex.data.PhraseEntity
import kotlinx.coroutines.flow.Flow
import time.TimeProvider

class PhraseRepository(
    private val phraseDao: PhraseDao,
    private val timeProvider: TimeProvider
) {

    suspend fun getAllPhrases(): List<PhraseEntity> {
        return phraseDao.getAllPhrases()
    }

    suspend fun getPhraseNames(): List<String> {
        return phraseDao.getPhraseNames()
    }

    suspend fun getPhrase(name: String): PhraseEntity? {
        return phraseDao.getPhrase(name)
    }

    suspend fun countPhrases(): Int {
        return phraseDao.countPhrases()
    }

    suspend fun findPhrase(name: String): PhraseEntity? {
        return phraseDao.findPhrase(name)
    }

    suspend fun savePhrase(phrase: PhraseEntity) {
        phraseDao.savePhrase(phrase.copy(lastUpdateTimeInMillis = timeProvider.now()))
    }

    /**
     * Unlike savePhrase and updatePhraseTimestamp, writes the phrase unchanged and keeps the
     * caller's lastUpdateTimeInMillis.
     */
    suspend fun updatePhrase(phrase: PhraseEntity) {
        phraseDao.updatePhrase(phrase)
    }

    fun observePhrases(): Flow<List<PhraseEntity>> {
        return phraseDao.observePhrases()
    }

    suspend fun deleteAll() {
        phraseDao.deleteAll()
    }

    suspend fun deletePhrase(name: String) {
        phraseDao.deletePhrase(name)
    }

    suspend fun deletePhrases(names: List<String>) {
        phraseDao.deletePhrases(names)
    }

    /**
     * Writes a copy stamped with the current time through the same update call; the passed phrase
     * object itself keeps its old timestamp.
     */
    suspend fun updatePhraseTimestamp(phrase: PhraseEntity) {
        phraseDao.updatePhrase(phrase.copy(lastUpdateTimeInMillis = timeProvider.now()))
    }
}
