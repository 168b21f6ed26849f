/*
 * Turns each leaflet entry of a last page into a promoted-leaflet item, working on the IO
 * dispatcher. It loads the leaflet with its shop and falls back to a bare item when loading or
 * building fails, so the result keeps the page's order and length.
 */
package app.di.leaflet

import app.consent2.LeafletAndAdInsertRepository
import com.brarato.api.model.leaflet.LastPage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetPromotedLeafletsOnLastPageUseCase(
    private val leafletRepository: LeafletAndAdInsertRepository,
    private val promotedLeafletOnLastPageCreator: PromotedLeafletOnLastPageCreator,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(page: LastPage) = withContext(ioDispatcher) {
        page.leafletsInfo.map { leafletInfo ->
            runCatching { leafletRepository.getLeafletWithShop(leafletInfo.leafletId) }
                .mapCatching { promotedLeafletOnLastPageCreator.createFromLeaflet(leafletInfo.pageIndex, it) }
                // Without leaflet data only the id and page index are known.
                .getOrElse { promotedLeafletOnLastPageCreator.create(leafletInfo.pageIndex, leafletInfo.leafletId) }
        }
    }
}
