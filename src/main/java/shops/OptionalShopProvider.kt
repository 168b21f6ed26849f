package shops

import app.consent2.DataFetcher
import com.brarato.brarato2.model.ShopExtended

/** The shop of the app's shop list with the given id, extended; null when the list holds no such shop. */
class OptionalShopProvider(private val dataFetcher: DataFetcher) {
    suspend fun getShopExtended(shopId: Long): ShopExtended? = dataFetcher.getShop(shopId)
}
