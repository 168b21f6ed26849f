package progress

import com.brarato.dortavia.challenge.api.model.challenge.progress.ChallengeProgressDto
import com.brarato.dortavia.challenge.api.model.challenge.progress.Properties
import com.brarato.dortavia.challenge.database.model.ChallengeProgressQueue
import offers.CatalogueSync
import offers.ChallengeProgressSenderWorkerStarter
import preferences.ChallengeUuidProvider
import progressrepository.ChallengeProgressQueueRepository

/**
 * A fully read leaflet counts towards the user's challenge: queued as progress, then sent. Without a
 * challenge the user takes part in, nothing is queued.
 */
class AddLeafletReadFullChallengeProgressUseCaseImpl(
    private val challengeUuidProvider: ChallengeUuidProvider,
    private val challengeProgressQueueRepository: ChallengeProgressQueueRepository,
    private val challengeProgressSenderWorkerStarter: ChallengeProgressSenderWorkerStarter
) : CatalogueSync {
    override suspend fun syncCatalogue(shopId: Long) {
        if (challengeUuidProvider.getChallengeUuid() == null) return
        challengeProgressQueueRepository.add(ChallengeProgressQueue(challengeProgressDto = ChallengeProgressDto(LEAFLET_READ_FULL, Properties(shopId))))
        challengeProgressSenderWorkerStarter.scheduleProgressSend()
    }

    private companion object {
        const val LEAFLET_READ_FULL = "LEAFLET_READ_FULL"
    }
}
