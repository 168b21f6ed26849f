/*
 * Keeps two local stores of phrase search results in step: a history table of result rows that
 * carry a seen flag, and a table of current results per phrase. Incoming data comes as
 * notification payloads, full result DTO lists or one phrase's offers. The injected creators or
 * converters turn it into entities, which are written to the history table first and then to the
 * current table. Reads expose current results as flows limited to a trailing time window.
 */
package dortabex.repository

import app.dortabex.data.CurrentPhraseResultDao
import app.dortabex.data.CurrentPhraseResultEntity
import app.dortabex.data.PhraseResultDao
import app.dortabex.util.CurrentPhraseResultEntityCreator
import app.dortabex.util.PhraseCurrentResultsDtoListToCurrentResultEntityListConverter
import app.dortabex.util.PhraseCurrentResultsDtoListToDataEntityListConverter
import app.dortabex.util.PhraseResultDataEntityCreator
import time.TimeProvider
import com.brarato.api.model.dortabex.PhraseCurrentResultsDto
import com.brarato.api.model.dortabex.SubscriptionOfferIdWithEndDateDto
import com.brarato.api.model.silentpush.NewObservedOffersNotificationProperty
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.TimeUnit

class DortaBexResultsRepository(
    private val currentPhraseResultDao: CurrentPhraseResultDao,
    private val phraseResultDataDao: PhraseResultDao,
    private val timeProvider: TimeProvider,
    private val phraseResultDataEntityCreator: PhraseResultDataEntityCreator,
    private val currentPhraseResultEntityCreator: CurrentPhraseResultEntityCreator,
    private val phraseCurrentResultsDtoListToDataEntityListConverter: PhraseCurrentResultsDtoListToDataEntityListConverter,
    private val phraseCurrentResultsDtoListToCurrentResultEntityListConverter: PhraseCurrentResultsDtoListToCurrentResultEntityListConverter,
) {
    // Only results from the last 48 hours are observed.
    private fun getCutoffMillis(): Long = timeProvider.currentTimeMillis() - TimeUnit.HOURS.toMillis(48)

    /**
     * Returns the subscription offer ids that the current-results table holds for the phrase, with
     * no time cutoff, unlike observeResultUuids.
     */
    suspend fun getPhraseUuids(phraseUuid: String): List<String> =
        currentPhraseResultDao.getSubscriptionOfferIds(phraseUuid)

    suspend fun insertNewObservedOffers(list: List<NewObservedOffersNotificationProperty>) {
        // Each notification item can yield several entities, and flatMap merges them into one
        // batch per DAO call; offers arriving this way are always stored as unseen.
        val phraseResults = list.flatMap { newObservedOffersProperty ->
            phraseResultDataEntityCreator.createPhraseResultDataEntities(
                newObservedOffersProperty.phraseUuid,
                newObservedOffersProperty.subscriptionOffers,
                isSeen = false,
            )
        }
        phraseResultDataDao.insert(phraseResults)

        val currentResults = list.flatMap { newObservedOffersProperty ->
            currentPhraseResultEntityCreator.createCurrentPhraseResultEntities(
                newObservedOffersProperty.phraseUuid,
                newObservedOffersProperty.subscriptionOffers,
            )
        }
        // This path calls insertAll, not the deleteOldAndInsert methods used by the update paths,
        // so no delete step runs before the new entries are added.
        currentPhraseResultDao.insertAll(currentResults)
    }

    /**
     * The cutoff is computed once, when this method is called, so the window does not slide while
     * the flow is collected; for example, now = 200,000,000 ms gives a cutoff of 27,200,000.
     */
    fun observeCurrentResults(): Flow<List<CurrentPhraseResultEntity>> =
        currentPhraseResultDao.observeCurrentResults(getCutoffMillis())

    fun observeResultUuids(phraseUuid: String): Flow<List<String>> =
        currentPhraseResultDao.observeSubscriptionOfferIds(phraseUuid, getCutoffMillis())

    suspend fun deleteOldResults() {
        // Passes the current time itself, not the 48-hour cutoff, as the threshold.
        phraseResultDataDao.deleteOlderThan(timeProvider.currentTimeMillis())
    }

    suspend fun insertPhraseResults(phraseUuid: String, offerIds: List<String>) {
        // Only marks the listed offers of the phrase as seen; no rows are built or inserted here.
        phraseResultDataDao.markSeen(phraseUuid, offerIds)
    }

    suspend fun updateResults(
        phraseCurrentResults: List<PhraseCurrentResultsDto>,
        isSeen: Boolean,
    ) {
        val dataEntities = phraseCurrentResultsDtoListToDataEntityListConverter.convert(
            phraseCurrentResults,
            isSeen,
        )
        phraseResultDataDao.insert(dataEntities)

        val currentResults = phraseCurrentResultsDtoListToCurrentResultEntityListConverter.convert(
            phraseCurrentResults,
        )
        // History rows are only added, while the current results go through the DAO's combined
        // delete-and-insert.
        currentPhraseResultDao.deleteOldAndInsertCurrentResults(currentResults)
    }

    suspend fun updateResultsForPhrase(
        phraseUuid: String,
        subscriptionOffers: List<SubscriptionOfferIdWithEndDateDto>,
        isSeen: Boolean,
    ) {
        val dataEntities = phraseResultDataEntityCreator.createPhraseResultDataEntities(
            phraseUuid,
            subscriptionOffers,
            isSeen,
        )
        phraseResultDataDao.insert(dataEntities)

        val currentResults = currentPhraseResultEntityCreator.createCurrentPhraseResultEntities(
            phraseUuid,
            subscriptionOffers,
        )
        // Same order as updateResults, but the delete-and-insert is scoped to this phraseUuid.
        currentPhraseResultDao.deleteOldAndInsertCurrentResultsForPhrase(phraseUuid, currentResults)
    }

    companion object
}
