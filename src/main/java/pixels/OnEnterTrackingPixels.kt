package pixels

import app.tracking2.TrackUrlCaller
import com.brarato.api.BlixService
import com.brarato.brarato2.model.search.SearchLeafletPageItem
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem
import kotlin.coroutines.cancellation.CancellationException

/** The ids of the leaflets the gallery's leaflet pages belong to, each once. */
class LeafletIdsProvider {
    fun extractLeafletIds(pages: List<SearchedPagesGalleryItem>): List<Long> =
        pages.filterIsInstance<SearchLeafletPageItem>().map { it.leaflet.id }.distinct()
}

/** Fetches the on-enter tracking pixels of the given leaflets from the server, by leaflet id. */
class OnEnterTrackingPixelsUseCase(private val blixService: BlixService) {
    suspend fun execute(leafletIds: List<Long>): Result<Map<Long, List<String>>> = try {
        Result.success(leafletIds.associateWith { blixService.getTrackingPixels(it).onEnter })
    } catch (e: CancellationException) {
        throw e
    } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
        Result.failure(e)
    }
}

/** Calls a leaflet's on-enter pixels. */
class OnEnterPixelsCaller(private val trackUrlCaller: TrackUrlCaller) {
    fun call(urls: List<String>) = trackUrlCaller.callTrackUrls(urls)
}
