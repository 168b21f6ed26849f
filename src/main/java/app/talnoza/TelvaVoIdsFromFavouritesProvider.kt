/*
 * Collects the IDs of leaflets marked as new to the user across all favourite shops, using only
 * each shop's non-hidden leaflets and keeping shop order.
 */
package app.talnoza

import app.shops.GetShopExtendedListUseCase
import com.brarato.brarato2.model.LeafletExtended
import com.brarato.brarato2.model.ShopExtended

class TelvaVoIdsFromFavouritesProvider(
    private val getShopExtendedListUseCase: GetShopExtendedListUseCase
) {

    suspend fun getTelvaVoIdsFromFavourites(): List<Long> {
        val shopsExtended = getShopExtendedListUseCase.invoke()
        val favouriteShopsExtended = shopsExtended.filter { it.isFavourite }
        val leaflets = mutableListOf<LeafletExtended>()
        for (shop in favouriteShopsExtended) {
            leaflets.addAll(shop.getNotHiddenExtendedLeaflets())
        }
        // No deduplication is done, so a leaflet listed under two favourite shops yields its ID
        // twice.
        val telvaVo = leaflets.filter { it.isNewToUser }
        return telvaVo.map { leaflet -> leaflet.id }
    }

}
