/*
 * Builds a DefaultShop from ShopInfo alone. It wraps a Shop filled with fixed placeholder values:
 * an empty image, no leaflets and a null timely message. It adds the info's selection flag and
 * logo id, plus an action state created for the shop id.
 */
package app.consent2

import com.brarato.api.model.brand.Shop
import com.brarato.api.model.common.Image
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.brarato2.model.DefaultShop
import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator
import shops.ShopInfo

internal class DefaultShopCreator(
    private val actionStateCreator: UserActionStateCreator,
    private val shopNewValidator: ShopInNewSectionValidator,
) {
    /**
     * Favourite status comes from shopInfo.isSelected, not from the created action state's
     * isFavourite as in ShopExtendedCreator.
     */
    suspend fun createDefaultShop(shopInfo: ShopInfo) = DefaultShop(
        shop = Shop(
            shopInfo.id,
            shopInfo.displayName,
            emptyImage,
            1,
            false,
            emptyLeaflets,
            true,
            nullTimelyMessage,
        ),
        isFavouriteShop = shopInfo.isSelected,
        actionState = actionStateCreator.createActionStateForShop(shopInfo.id),
        shopNewValidator = shopNewValidator,
        logoResourceId = shopInfo.logoId,
    )

    private companion object {
        private val emptyLeaflets: List<Leaflet> = emptyList()
        private val emptyImage: Image = Image.empty()
        private val nullTimelyMessage: Nothing? = null
    }
}
