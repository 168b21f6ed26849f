/*
 * Flattens per-phrase result DTOs into PhraseResultDataEntity rows on the injected dispatcher.
 * Each row records the fetch time and the offer's end time, and every row gets the same seen flag.
 */
package app.dortabex.util

import app.dortabex.data.PhraseResultDataEntity
import com.brarato.api.model.dortabex.PhraseCurrentResultsDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import time.TimeProvider

class PhraseCurrentResultsDtoListToDataEntityListConverter(
    private val timeProvider: TimeProvider,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun convert(
        phrasesCurrentResultsDtoList: List<PhraseCurrentResultsDto>,
        isSeen: Boolean,
    ): List<PhraseResultDataEntity> = withContext(dispatcher) {
        // One row per offer across all phrases, in input order; phrases without offers add no
        // rows.
        phrasesCurrentResultsDtoList.flatMap { phraseCurrentResultsDto ->
            phraseCurrentResultsDto.subscriptionOffers.map { subscriptionOfferIdWithEndDateDto ->
                PhraseResultDataEntity(
                    phraseUuid = phraseCurrentResultsDto.phraseUuid,
                    subscriptionOfferId = subscriptionOfferIdWithEndDateDto.subscriptionOfferId,
                    fetchTime = timeProvider.currentTimeMillis(),
                    publishEndTime = subscriptionOfferIdWithEndDateDto.dateEnd.time,
                    seen = isSeen,
                )
            }
        }
    }
}
