/*
 * Picks the pages of a leaflet that still need downloading by leaving out those the repository
 * already records for that leaflet id.
 */
package app.welrario

import app.consent2.LeafletWithShop
import downloads.DownloadedPageRepository
import com.brarato.api.model.leaflet.LeafletPage

class GetPagesToDownloadUseCase(private val downloadedPageRepository: DownloadedPageRepository) {

    suspend fun execute(leaflet: LeafletWithShop): Map<Int, LeafletPage> {
        // Stored page numbers are compared with the zero-based list index, so page number 2 skips
        // the third page.
        val alreadyDownloadedIndexes = downloadedPageRepository.getDownloadedPages(leaflet.leaflet.id).map { it.pageNumber }

        // Each remaining page keeps its original index as its map key.
        return leaflet.leaflet.pages
            .mapIndexedNotNull { index, page ->
                when {
                    alreadyDownloadedIndexes.contains(index) -> null
                    else -> index to page
                }
            }.toMap()
    }
}
