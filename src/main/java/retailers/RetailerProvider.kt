/*
 * Abstraction that supplies the list of retailers as shop info.
 */
package retailers

import shops.ShopInfo

interface RetailerProvider {
    fun getRetailers(): List<ShopInfo>
}
