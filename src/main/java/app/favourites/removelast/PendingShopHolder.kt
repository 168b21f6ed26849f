/*
 * Process-wide single-slot handoff for one shop: reading returns it, clears it, and throws if
 * unset.
 */
package app.favourites.removelast

import com.brarato.api.model.brand.IdWithName

object PendingShopHolder {
    private var pendingShop: IdWithName? = null

    fun getPendingShop() = requireNotNull(pendingShop).also { pendingShop = null }

    fun setPendingShop(shop: IdWithName) {
        pendingShop = shop
    }
}
