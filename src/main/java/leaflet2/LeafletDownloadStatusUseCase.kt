/*
 * Turns a leaflet's stored download record and its download-queue progress into one stream of
 * LeafletDownloadStatus values. observeLeafletDownloadStatus combines two repository flows and
 * re-emits whenever either one changes. When a stored record exists it hands off to
 * getLeafletDownloadStatus, which reads the page repository and the data fetcher for downloads in
 * flight. The combined work runs on the injected dispatcher.
 */
package leaflet2

import app.consent2.DataFetcher
import downloadstate.LeafletDownloadState
import downloadstatus.LeafletDownloadStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import downloaded.DownloadedLeafletRepository
import downloads.DownloadedPageRepository
import downloads.LeafletDownloadQueueRepository
import app.challenge.storage.LeafletDownload

class LeafletDownloadStatusUseCase(
    private val downloadedLeafletRepository: DownloadedLeafletRepository,
    private val downloadedPageRepository: DownloadedPageRepository,
    private val leafletDownloadQueueRepository: LeafletDownloadQueueRepository,
    private val dispatcher: CoroutineDispatcher,
    private val dataFetcher: DataFetcher,
) {
    /**
     * Maps the record's state to a status. An Error state is reported as InProgress with the
     * progress kept in the error, so callers see no separate failure status.
     */
    private suspend fun getLeafletDownloadStatus(leafletDownload: LeafletDownload): LeafletDownloadStatus =
        when (leafletDownload.state) {
            LeafletDownloadState.Done ->
                LeafletDownloadStatus.Finished

            // Queued and Waiting both count as not started, even though a record already exists.
            LeafletDownloadState.Queued,
            LeafletDownloadState.Waiting,
            ->
                LeafletDownloadStatus.NotStarted()

            is LeafletDownloadState.Error ->
                LeafletDownloadStatus.InProgress((leafletDownload.state as LeafletDownloadState.Error).progress)

            is LeafletDownloadState.Downloading -> {
                val downloadedPages = downloadedPageRepository.getDownloadedPages(leaflet = leafletDownload.leafletId).size
                val leaflet = dataFetcher.getLeafletWithShop(leafletId = leafletDownload.leafletId)
                // The fraction comes from pages saved so far over the leaflet's total page count.
                // For example, 3 saved pages of a 12-page leaflet gives InProgress(0.25).
                LeafletDownloadStatus.InProgress(downloadedPages.toFloat() / leaflet.leaflet.leaflet.pages.size)
            }
        }

    /**
     * Both source flows must emit at least once before anything comes out, and each later emission
     * from either one recomputes the status.
     */
    fun observeLeafletDownloadStatus(leafletId: Long): Flow<LeafletDownloadStatus> = combine(
        downloadedLeafletRepository.observeLeafletDownload(leafletId),
        leafletDownloadQueueRepository.observeDownloadProgress(leafletId),
    ) { leafletDownload, leafletDownloadProgress ->
        when {
            // A stored record wins over queue progress, so a finished or erroring download is not
            // hidden by a leftover queue entry.
            leafletDownload != null -> getLeafletDownloadStatus(leafletDownload)
            // The leaflet is in the queue but has no stored record yet, so it reports zero
            // progress rather than not started.
            leafletDownloadProgress != null -> LeafletDownloadStatus.InProgress(0f)
            else -> LeafletDownloadStatus.NotStarted()
        }
    }
        .flowOn(dispatcher)
}
