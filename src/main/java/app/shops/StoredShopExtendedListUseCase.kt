package app.shops

import app.consent2.DataFetcher
import com.brarato.brarato2.model.ShopExtended

/** The stored shops with the user's state of each; empty when no shops are stored. */
class StoredShopExtendedListUseCase(private val dataFetcher: DataFetcher) : GetShopExtendedListUseCase {
    override suspend fun invoke(): List<ShopExtended> = dataFetcher.getShopsListExtendedFromStorage()
}
