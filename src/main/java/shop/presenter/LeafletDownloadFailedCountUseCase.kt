package shop.presenter

import app.challenge.storage.ChallengeStorage
import com.brarato.brarato2.model.LeafletExtended
import downloadstate.LeafletDownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** How many of the shop screen's leaflets failed to download, again on each change of the downloads. */
class LeafletDownloadFailedCountUseCase(private val downloadedLeaflets: ChallengeStorage) {
    fun observeFailedCount(leaflets: List<LeafletExtended>): Flow<Int> {
        val ids = leaflets.mapTo(HashSet()) { it.id }
        return downloadedLeaflets.observeChallenges().map { downloads ->
            downloads.orEmpty().count { it.leafletId in ids && it.state is LeafletDownloadState.Error }
        }
    }
}
