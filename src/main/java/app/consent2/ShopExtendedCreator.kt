/*
 * Turns a Shop into a ShopExtended by converting each of its leaflets through
 * LeafletExtendedCreator. It also attaches an action state created for the shop, and that state's
 * isFavourite flag sets the favourite field.
 */
package app.consent2

import com.brarato.api.model.brand.Shop
import com.brarato.brarato2.model.ShopExtended
import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator

class ShopExtendedCreator(
    private val leafletExtendedCreator: LeafletExtendedCreator,
    private val actionStateCreator: UserActionStateCreator,
    private val shopNewValidator: ShopInNewSectionValidator,
) {

    suspend fun createShopExtended(shop: Shop): ShopExtended {
        // Leaflets are converted one after another in list order, and an empty leaflet list yields
        // an empty list.
        val leaflets = shop.leaflets.map { leafletExtendedCreator.createLeafletExtended(it) }
        val shopActionState = actionStateCreator.createActionStateForShop(shop.id)

        return ShopExtended(
            shop = shop,
            leaflets = leaflets,
            isFavouriteShop = shopActionState.isFavourite,
            actionState = shopActionState,
            shopNewValidator = shopNewValidator,
        )
    }
}
