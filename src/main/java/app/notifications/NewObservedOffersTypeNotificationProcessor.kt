/*
 * Turns a silent-push payload of observed offers into one notification. It keeps only entries
 * whose phraseUuid matches a stored phrase, pairs each entry with that phrase, and passes the list
 * to the builder. Only when the builder returns a notification does it show it, record the current
 * time as the last show time, and store the payload's offers, in that order. A null builder result
 * skips all three steps.
 */
package app.notifications

import app.notifications2.DortaBexNotificationBuilder
import com.brarato.api.model.silentpush.NewObservedOffersNotificationTypeDto
import converters.ObservedPhraseWithNewOffersCreator
import dortabex.notification.DortaBexNotifier
import dortabex.repository.DortaBexResultsRepository
import dortabex.repository.PhraseRepository
import dortabex.state.OffersNotificationTimestampWriter
import time.TimeProvider

class NewObservedOffersTypeNotificationProcessor(
    private val phrasesRepository: PhraseRepository,
    private val weldeLioWithNewOffersCreator: ObservedPhraseWithNewOffersCreator,
    private val newOffersNotificationModelGenerator: DortaBexNotificationBuilder,
    private val newObservedOffersNotificationDisplayer: DortaBexNotifier,
    private val observedOffersNotificationInfoSaver: OffersNotificationTimestampWriter,
    private val dortaBexResultsRepository: DortaBexResultsRepository,
    private val timeProvider: TimeProvider
) {

    suspend fun handleNewObservedOffersResponse(propertiesDto: NewObservedOffersNotificationTypeDto) {
        val allPhrases = phrasesRepository.getAllPhrases()
        // associateBy keeps the last phrase when several share a uuid.
        val phrasesMap = allPhrases.associateBy { it.uuid }

        // The filter ensures that the lookup below finds a phrase, so the throw only guards the
        // nullable map access.
        val dortaBexNotifications = propertiesDto.properties.filter { phrasesMap.containsKey(it.phraseUuid) }
            .map { observedOffersApiDto ->
                val phraseEntity = phrasesMap[observedOffersApiDto.phraseUuid]
                    ?: throw IllegalArgumentException("Required value was null.")
                weldeLioWithNewOffersCreator.create(observedOffersApiDto, phraseEntity)
            }
        newOffersNotificationModelGenerator.buildDortaBexNotification(dortaBexNotifications)
            ?.apply {
                newObservedOffersNotificationDisplayer.show(this)
                observedOffersNotificationInfoSaver.setTimestampOfLastObservedOffersNotificationShow(
                    timeProvider.currentTimeMillis()
                )
                // Inserts the full, unfiltered properties list, including entries whose phrase was
                // not found locally.
                dortaBexResultsRepository.insertNewObservedOffers(propertiesDto.properties)
            }
    }
}
