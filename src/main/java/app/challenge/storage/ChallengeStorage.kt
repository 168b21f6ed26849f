/*
 * Declares storage for LeafletDownload records keyed by Long ids, split into suspend one-shot
 * reads and writes and Flow-returning observers.
 */
package app.challenge.storage

import kotlinx.coroutines.flow.Flow
import downloadstate.LeafletDownloadState

interface ChallengeStorage {
    /**
     * The nullable return lets a lookup report a missing record as null.
     */
    suspend fun getChallenge(id: Long): LeafletDownload?
    fun observeChallenges(): Flow<List<LeafletDownload>?>
    fun observeChallenge(id: Long): Flow<LeafletDownload?>
    suspend fun insertChallenge(challenge: LeafletDownload): Long
    suspend fun deleteChallenge(id: Long)
    suspend fun updateChallengeStatus(statusId: LeafletDownloadState, id: Long)

    /**
     * Applies one status to every id in the list in a single call.
     */
    suspend fun markChallengesAs(ids: List<Long>, status: LeafletDownloadState)

    fun observeChallengeStatus(
        id: Long,
        status: LeafletDownloadState,
    ): Flow<LeafletDownload?>

    suspend fun getChallengesForStatuses(
        statuses: List<LeafletDownloadState>
    ): List<LeafletDownload>

    fun observeChallengesByStatus(status: LeafletDownloadState): Flow<List<LeafletDownload>?>
}
