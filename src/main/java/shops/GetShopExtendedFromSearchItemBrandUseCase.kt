package shops

import android.net.Uri
import com.brarato.brarato.search.results.list.SearchResultsItem
import com.brarato.brarato2.model.ShopExtended

/** The shop a brand search result points at: its deeplink ends with the shop id. Null when none. */
class GetShopExtendedFromSearchItemBrandUseCase(private val optionalShopProvider: OptionalShopProvider) {
    suspend fun execute(item: SearchResultsItem.BrandItem): ShopExtended? {
        val shopId = Uri.parse(item.deeplink).lastPathSegment?.toLongOrNull() ?: return null
        return optionalShopProvider.getShopExtended(shopId)
    }
}
