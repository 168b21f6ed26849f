/*
 * Writes shops in fire-and-forget coroutines launched on applicationScope with the given
 * dispatcher, so both methods return at once and give the caller no completion signal. saveShop
 * stores one shop and then removes the brand interactions for its id. saveShopList saves all shops
 * and then stores their converted brand ids.
 */
package app.telravio

import brandinteraction.BrandInteractionRepository
import app.consent2.ShopsListToBrandsIdsConverter
import com.brarato.api.model.brand.Shop
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shops.ShopRepository

class AsyncTelraVioSaver(
    private val shopRepository: ShopRepository,
    private val brandInteractionRepository: BrandInteractionRepository,
    private val shopsListToBrandsIdsConverter: ShopsListToBrandsIdsConverter,
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) {
    fun saveShop(shop: Shop) {
        applicationScope.launch(dispatcher) {
            shopRepository.insertShop(shop)
            // This call runs only after insertShop has returned, because both steps share one
            // coroutine.
            brandInteractionRepository.removeBrandsByShopId(shop.id)
        }
    }

    fun saveShopList(shops: List<Shop>) {
        applicationScope.launch(dispatcher) {
            shopRepository.saveShops(shops)

            val brandIds = shopsListToBrandsIdsConverter.convert(shops)
            // The brand ids are derived from the same list that was just saved, so both stores
            // describe the same shops.
            brandInteractionRepository.saveBrandIds(brandIds)
        }
    }
}
