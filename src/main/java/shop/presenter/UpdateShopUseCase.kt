package shop.presenter

import app.consent2.DataFetcher
import com.brarato.brarato2.model.ShopExtended
import tracing.ShopFeedFetchTrace

/** Fetches the shops from the server again (a pull to refresh) and gives the screen's shop from them. */
class UpdateShopUseCase(private val dataFetcher: DataFetcher) {
    suspend fun fetch(shopId: Long, trace: ShopFeedFetchTrace): Result<ShopExtended> = runCatching {
        dataFetcher.getShop(shopId, useServerVerification = true) ?: throw NoSuchElementException("No shop $shopId")
    }
}
