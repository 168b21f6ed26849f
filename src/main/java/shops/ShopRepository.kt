/*
 * Joins a network service and a local store for shops. A single shop is fetched from the service
 * along with its leaflets. Lists are turned into entities for saving and turned back into Shop
 * objects when read from the store.
 */
package shops

import app.consent2.LocationAwareBlixService
import com.brarato.api.model.brand.Shop
import shopentities.ShopFromEntityConverter
import shopentities.ShopToEntityConverter
import feed.MainFeedFilterResolver as ShopDao

class ShopRepository(
    private val blixService: LocationAwareBlixService,
    private val dao: ShopDao,
    private val toEntityConverter: ShopToEntityConverter,
    private val fromEntityConverter: ShopFromEntityConverter
) {

    suspend fun loadShopById(shopId: Long): Shop = blixService.getShopWithLeaflets(shopId)

    /**
     * Converts every shop, then writes them all in one insertAll call.
     */
    suspend fun saveShops(shops: List<Shop>) = dao.insertAll(shops.map(toEntityConverter::convert))

    /**
     * Returns whatever Long dao.insert gives for the converted entity.
     */
    suspend fun insertShop(shop: Shop): Long = dao.insert(shop.let(toEntityConverter::convert))

    fun observeShopIds() = dao.observeIds()

    suspend fun loadAllShops() = dao.getAll().map(fromEntityConverter::convert)
}
