package com.brarato.brarato2.activities.shop.deleteleaflets

import android.net.Uri
import app.challenge.storage.ChallengeStorage
import downloads.DownloadedPageRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Deletes the downloaded leaflets that expired before the given time, with their stored page images.
 * A leaflet without an end of validity is kept.
 */
class ExpiredLeafletsRemover @Inject constructor(
    private val downloadedLeaflets: ChallengeStorage,
    private val downloadedPageRepository: DownloadedPageRepository,
) {

    suspend fun removeExpired(nowInSeconds: Long) {
        downloadedLeaflets.observeChallenges().first().orEmpty()
            .filter { (it.expirationDateTimestampInSeconds ?: Long.MAX_VALUE) < nowInSeconds }
            .forEach { leaflet ->
                downloadedPageRepository.getDownloadedPages(leaflet.leafletId).forEach { page ->
                    File(Uri.parse(page.path).path ?: page.path).delete()
                }
                // The leaflet's page rows go with it (ON DELETE CASCADE).
                downloadedLeaflets.deleteChallenge(leaflet.leafletId)
            }
    }
}
