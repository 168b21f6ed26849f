/*
 * Builds PhraseResultDataEntity rows for one phrase's offer list on the injected dispatcher. Each
 * row records the fetch time, the offer's end time and a seen flag shared by the whole list.
 */
package app.dortabex.util

import app.dortabex.data.PhraseResultDataEntity
import com.brarato.api.model.dortabex.SubscriptionOfferIdWithEndDateDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import time.TimeProvider

class PhraseResultDataEntityCreator(
    private val timeProvider: TimeProvider,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun createPhraseResultDataEntities(
        phraseUuid: String,
        list: List<SubscriptionOfferIdWithEndDateDto>,
        isSeen: Boolean,
    ): List<PhraseResultDataEntity> = withContext(dispatcher) {
        list.map { dto ->
            PhraseResultDataEntity(
                phraseUuid = phraseUuid,
                subscriptionOfferId = dto.subscriptionOfferId,
                fetchTime = timeProvider.currentTimeMillis(),
                publishEndTime = dto.dateEnd.time,
                seen = isSeen,
            )
        }
    }
}
