/*
 * Flattens per-phrase result DTOs into one CurrentPhraseResultEntity per phrase and offer pair on
 * the injected dispatcher, discarding offer end dates.
 */
package app.dortabex.util

import app.dortabex.data.CurrentPhraseResultEntity
import com.brarato.api.model.dortabex.PhraseCurrentResultsDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PhraseCurrentResultsDtoListToCurrentResultEntityListConverter(private val dispatcher: CoroutineDispatcher) {
    suspend fun convert(
        phrasesCurrentResultsDtoList: List<PhraseCurrentResultsDto>,
    ): List<CurrentPhraseResultEntity> = withContext(dispatcher) {
        // flatMap concatenates in input order, so two phrases with 2 and 3 offers give 5 entities;
        // a phrase with no offers contributes nothing.
        phrasesCurrentResultsDtoList.flatMap { phraseCurrentResultsDto ->
            phraseCurrentResultsDto.subscriptionOffers.map { subscriptionOfferIdWithEndDateDto ->
                CurrentPhraseResultEntity(
                    phraseUuid = phraseCurrentResultsDto.phraseUuid,
                    subscriptionOfferId = subscriptionOfferIdWithEndDateDto.subscriptionOfferId,
                )
            }
        }
    }
}
