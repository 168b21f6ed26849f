/*
 * Downloads the remaining pages of one leaflet and records its progress in the downloaded-leaflet
 * repository. downloadAndUpdateRepository looks the leaflet up, asks a use case which pages still
 * need downloading, and stores a repository entry with the starting progress. It stops early on
 * low storage, then downloads each page in turn and writes the new progress after every success.
 * Page failures are logged and collected, and the list is mapped into a DownloadResult.
 */
package com.brarato.brarato2.activities.shop.welrario

import app.consent2.DataFetcher
import app.consent2.LeafletWithShop
import downloaded.DownloadedLeafletRepository
import downloadstate.LeafletDownloadState
import app.welrario.DownloadResultMapper
import app.welrario.GetPagesToDownloadUseCase
import app.logging.NonFatalLogger
import pagedownload.LeafletPageDownloader
import storage.DataStorage
import com.brarato.brarato2.utils.fabric.LeafletNotFoundException
import kotlin.coroutines.cancellation.CancellationException

class LeafletDownloader(
    private val dataFetcher: DataFetcher,
    private val leafletPageDownloader: LeafletPageDownloader,
    private val downloadedLeafletRepository: DownloadedLeafletRepository,
    private val getPagesToDownloadUseCase: GetPagesToDownloadUseCase,
    private val getLeafletDownloadResultUseCase: DownloadResultMapper,
    private val lowStorageProvider: DataStorage,
    private val nonFatalLogger: NonFatalLogger,
) {

    /**
     * Float division gives the fraction of pages done, e.g. 3 of 10 pages is 0.3; with zero pages
     * it yields NaN instead of throwing.
     */
    private fun calculateProgress(
        leafletWithShop: LeafletWithShop,
        downloadedPagesCounter: Int,
    ): Float = downloadedPagesCounter.toFloat().div(leafletWithShop.leaflet.pages.size)

    /**
     * Returns null when the id is not a key of the fetched map.
     */
    private suspend fun getLeafletWithShopOrNull(leafletId: Long) = dataFetcher.getLeafletsMap()[leafletId]

    /**
     * Progress is stored wrapped in LeafletDownloadState.Error, here and in updateLeafletProgress
     * alike.
     */
    private suspend fun insertDownloadingLeaflet(leafletWithShop: LeafletWithShop, progress: Float) {
        leafletWithShop.leaflet.run {
            downloadedLeafletRepository.insert(
                id,
                endDateTimestampInSeconds,
                LeafletDownloadState.Error(progress = progress),
            )
        }
    }

    private suspend fun updateLeafletProgress(leafletId: Long, progress: Float) {
        val errorState = LeafletDownloadState.Error(progress)
        downloadedLeafletRepository.updateState(errorState, leafletId)
    }

    suspend fun downloadAndUpdateRepository(leafletId: Long): DownloadResult {
        // An unknown leaflet is reported as non-fatal and returns Done without touching the
        // repository.
        val leafletWithShop = getLeafletWithShopOrNull(leafletId) ?: run {
            val notFoundException = LeafletNotFoundException(leafletId)
            nonFatalLogger.reportLeafletNotFound(notFoundException)
            return DownloadResult.Done
        }

        val pagesToDownload = getPagesToDownloadUseCase.execute(leafletWithShop)
        // Pages not returned by the use case are treated as already downloaded
        var downloadedPagesCounter = leafletWithShop.leaflet.pages.size - pagesToDownload.size

        val downloadProgress = calculateProgress(leafletWithShop, downloadedPagesCounter)
        // The entry is written before the storage check, so a low-storage exit still leaves it
        // with the starting progress.
        insertDownloadingLeaflet(leafletWithShop, downloadProgress)
        val isThereEnoughDiskSpace = lowStorageProvider.isLowStorage().not()
        if (isThereEnoughDiskSpace.not()) {
            nonFatalLogger.reportLowStorage()
            // The flag is always false at this point, so this returns Finished(false).
            return DownloadResult.Finished(isThereEnoughDiskSpace)
        }

        val downloadingErrors = mutableListOf<Exception>()

        for ((pageNumber, page) in pagesToDownload) {
            try {
                leafletPageDownloader.downloadPage(page, pageNumber, leafletId)
                // The counter only grows after a successful download. With 10 pages and 4 already
                // present, the first success gives 0.5, and a failed page leaves the progress
                // unchanged.
                downloadedPagesCounter++
                val progress = calculateProgress(leafletWithShop, downloadedPagesCounter)
                updateLeafletProgress(leafletId, progress)
            } catch (error: Exception) {
                // Coroutine cancellation is rethrown so it ends the loop instead of being logged
                // as a page error.
                if (error is CancellationException) throw error
                downloadingErrors.add(error)
                nonFatalLogger.reportDownloadLeafletPage(leafletId, pageNumber, error)
            }
        }

        // When every page succeeds, the list passed here is empty.
        return getLeafletDownloadResultUseCase.mapToResult(downloadingErrors)
    }
}
