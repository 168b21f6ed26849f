/*
 * Builds one CurrentPhraseResultEntity per subscription offer for a single phrase on the injected
 * dispatcher, keeping only the offer id and dropping each offer's end date.
 */
package app.dortabex.util

import app.dortabex.data.CurrentPhraseResultEntity
import com.brarato.api.model.dortabex.SubscriptionOfferIdWithEndDateDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CurrentPhraseResultEntityCreator(private val dispatcher: CoroutineDispatcher) {
    suspend fun createCurrentPhraseResultEntities(
        phraseUuid: String,
        list: List<SubscriptionOfferIdWithEndDateDto>,
    ): List<CurrentPhraseResultEntity> = withContext(dispatcher) {
        // Output order and length follow the input list, and an empty list yields an empty result.
        list.map { dto ->
            CurrentPhraseResultEntity(
                phraseUuid = phraseUuid,
                subscriptionOfferId = dto.subscriptionOfferId,
            )
        }
    }
}
