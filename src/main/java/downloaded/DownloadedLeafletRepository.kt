package downloaded

import app.challenge.storage.ChallengeStorage
import app.challenge.storage.LeafletDownload
import downloadstate.LeafletDownloadState
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * Writes the leaflets kept for offline reading (table downloaded_leaflet) and their download state.
 */
class DownloadedLeafletRepository @Inject constructor(private val downloadedLeaflets: ChallengeStorage) {

    suspend fun insert(leafletId: Long, expirationDateTimestampInSeconds: Long?, state: LeafletDownloadState) {
        downloadedLeaflets.insertChallenge(LeafletDownload(leafletId, expirationDateTimestampInSeconds, state))
    }

    /** The leaflet's download record as it changes; null while it has none. */
    fun observeLeafletDownload(leafletId: Long): Flow<LeafletDownload?> = downloadedLeaflets.observeChallenge(leafletId)

    suspend fun updateState(state: LeafletDownloadState, leafletId: Long) {
        downloadedLeaflets.updateChallengeStatus(state, leafletId)
    }
}
