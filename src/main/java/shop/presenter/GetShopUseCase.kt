package shop.presenter

import app.consent2.DataFetcher
import com.brarato.brarato2.model.ShopExtended

/**
 * The shop of a shop screen, from storage or, with [forceNetwork], from the server. A shop id no
 * shop has fails with NoSuchElementException.
 */
class GetShopUseCase(private val dataFetcher: DataFetcher) {
    suspend fun getShop(shopId: Long, forceNetwork: Boolean): Result<ShopExtended> = runCatching {
        dataFetcher.getShop(shopId, forceNetwork) ?: throw NoSuchElementException("No shop $shopId")
    }
}
